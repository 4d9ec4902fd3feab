/*
 * An EditText catches the back key before the input method sees it, calls a callback, and consumes
 * the event so the back press goes no further.
 */
package com.belritra.datacapture.core.internal.sdk.ui.cardscarousel

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText

class ListenableEditText(
    context: Context,
    attrs: AttributeSet?
) : EditText(context, attrs) {

    var onCloseKeyboardButtonTapped: () -> Unit = {}

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the release of back is caught. The key-down and all other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            onCloseKeyboardButtonTapped()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
