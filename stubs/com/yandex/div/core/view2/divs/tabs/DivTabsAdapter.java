// Plain stand-in for a Yandex Div tabs class; no job runs through it.
package com.yandex.div.core.view2.divs.tabs;

import java.util.ArrayList;
import java.util.List;

public class DivTabsAdapter {
    public static List c(ArrayList items) {
        return null;
    }
}
