/*
 * Typed holder for the date_picker layout. Both inflate overloads inflate the layout and pass the
 * root view to bind, which finds the required date picker child and wraps it together with the
 * root. bind fails fast if the child is absent.
 */
package com.calrovik.anniversary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrovik.anniversary.R;
import com.bm.timepicker.widget.BmDatePicker;

public final class DatePickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BmDatePicker datePicker;

  private DatePickerBinding(ConstraintLayout rootView,
      BmDatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DatePickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DatePickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so a non-null parent still
    // supplies layout params. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePickerBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets a failed lookup break out with id still set, so the code after the
    // block can name the missing view.
    missingId: {
      id = R.id.date_picker;
      BmDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DatePickerBinding((ConstraintLayout) rootView, datePicker);
    }
    // Turns the numeric ID into its resource name, so the exception message names the view instead
    // of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
