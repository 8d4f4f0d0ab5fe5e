// Plain stand-in for Yandex Div's tabs binder; no job runs through it.
package com.yandex.div.core.view2.divs.tabs;

import java.util.ArrayList;
import java.util.List;

public class DivTabsBinder {
    public static List<Object> a(ArrayList<?> items) {
        return null;
    }

    public static List<Object> b(List<?> items) {
        return null;
    }
}
