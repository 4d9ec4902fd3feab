/*
 * Wraps an EditText so that keyboard and window-inset events reach a KeyboardInsetsHandler. The
 * view serves as both the input host and the event source for that handler. Focus gains, pre-IME
 * keys, editor actions and applied insets all go to the handler. The handler answers through
 * dismissKeyboard, shouldBlockDismiss and refocusInput, which call replaceable lambdas. Attaching
 * installs the listener and callback, and detaching removes them and resets the handler's flags.
 */
package com.belritra.datacapture.core.internal.sdk.uikit.utils.views

import keyboard.KeyboardInputHost
import keyboard.KeyboardEventSource
import keyboard.KeyboardInsetsAnimationCallback
import keyboard.KeyboardInsetsHandler

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.WindowInsets
import android.widget.EditText

import callbacks.BlockKeyboardDismissRequestDefault
import callbacks.OnKeyboardDismissedDefault
import callbacks.RequestRefocusDefault

class KeyboardAwareEditText(
    context: Context,
    attributeSet: AttributeSet?
) : EditText(context, attributeSet), KeyboardInputHost, KeyboardEventSource {

    /**
     * The same view is passed twice, once for each interface it implements, so the handler reads
     * state from and reports back to this one object.
     */
    private val keyboardInsetsHandler = KeyboardInsetsHandler(this, this)

    var onKeyboardDismissed: () -> Unit = OnKeyboardDismissedDefault.instance
    /**
     * Whatever this returns is what shouldBlockDismiss reports, so a true result vetoes the
     * dismiss the handler asked about.
     */
    var blockKeyboardDismissRequest: (String) -> Boolean = BlockKeyboardDismissRequestDefault.instance
    var requestRefocus: () -> Unit = RequestRefocusDefault.instance

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        with(keyboardInsetsHandler) {
            // Only gaining focus resets the flags, and losing focus leaves them as they are until
            // the view detaches.
            if (focused) {
                isFocused = true
                isDismissRequested = false
                isAnimating = false
            }
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // The handler gets the key first, and when it consumes it the EditText's own pre-IME
        // handling, such as back-key processing, is skipped.
        return if (keyboardInsetsHandler.onKeyPreIme(keyCode, event)) {
            true
        } else {
            super.onKeyPreIme(keyCode, event)
        }
    }

    override fun getHostRootWindowInsets(): WindowInsets? = rootWindowInsets

    override fun dismissKeyboard() {
        onKeyboardDismissed()
    }

    override fun shouldBlockDismiss(text: String): Boolean {
        return blockKeyboardDismissRequest(text)
    }

    override fun isInputFocused(): Boolean {
        return isFocused
    }

    override fun refocusInput() {
        requestRefocus()
    }

    override fun getCurrentText(): String {
        // A null Editable gives an empty string, so callers never see null.
        return text?.toString().orEmpty()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnEditorActionListener { _, _, event ->
            keyboardInsetsHandler.onEditorAction(event)
        }
        // setWindowInsetsAnimationCallback exists only from API 30, so older devices get no inset
        // animation callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The animation callback is created once and reused on later attaches.
            if (keyboardInsetsHandler.animationCallback == null) {
                keyboardInsetsHandler.animationCallback = KeyboardInsetsAnimationCallback(keyboardInsetsHandler)
            }
            setWindowInsetsAnimationCallback(keyboardInsetsHandler.animationCallback)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching drops both hooks and zeroes the handler's state, including imeHeight, so the
        // next attach starts from a keyboard-hidden baseline.
        setOnEditorActionListener(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setWindowInsetsAnimationCallback(null)
        }
        with(keyboardInsetsHandler) {
            isFocused = false
            isDismissRequested = false
            imeHeight = 0
            isAnimating = false
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // The handler sees the insets before the superclass consumes or changes them.
        keyboardInsetsHandler.onApplyWindowInsets(insets)
        return super.onApplyWindowInsets(insets)
    }
}
