// Stands in for the date picker part that a click hands on to.
package com.google.android.material.datepicker;

public interface k_2 {
    void I();
}
