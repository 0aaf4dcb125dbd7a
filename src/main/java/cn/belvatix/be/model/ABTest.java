/*
 * Empty model class; it declares no fields, getters or methods.
 */
package cn.belvatix.be.model;

public class ABTest {
}
