// Stand-in for an internal class of chip-navigation-bar that the merged handler code names; not part of the app.
package com.ismaeldivita.chipnavigation;

public class ChipNavigationBar {

    public static int D;
}
