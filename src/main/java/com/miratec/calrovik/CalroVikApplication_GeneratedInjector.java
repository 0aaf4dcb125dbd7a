/*
 * One method, implemented by SingletonC, that members-injects a CalroVikApplication instance.
 */
package com.miratec.calrovik;

public interface CalroVikApplication_GeneratedInjector {
    void injectCalroVikApplication(CalroVikApplication calroVikApplication);
}
