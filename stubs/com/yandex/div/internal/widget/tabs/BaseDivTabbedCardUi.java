// Plain stand-in for a Yandex Div tabs class; no job runs through it.
package com.yandex.div.internal.widget.tabs;

import java.util.List;

public class BaseDivTabbedCardUi {
    public interface Input<T> {
        List<T> getTabs();
    }
}
