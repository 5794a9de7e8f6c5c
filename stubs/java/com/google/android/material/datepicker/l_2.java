// Stand-in for an internal class of Material Components that the merged handler code names; not part of the app.
package com.google.android.material.datepicker;

public interface l_2 {

    void M();
}
