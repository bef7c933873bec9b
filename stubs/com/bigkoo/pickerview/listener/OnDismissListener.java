// Stand-in for Android-PickerView's OnDismissListener (com.contrarywind:Android-PickerView): the picker was closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /** o is the picker view that was dismissed. */
    void onDismiss(Object o);
}
