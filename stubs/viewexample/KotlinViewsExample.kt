// Example host: plays the part of a screen for the data-capture SDK's Kotlin views (IconButtonView,
// AnimatedGradientTextView, ListenableEditText), which no screen of this app shows. It puts the three
// views into the given activity, uses each as its SDK screen would, and prints what they show. Run it
// inside a Robolectric sandbox with KotlinViewsExample.run(activity, out).
package viewexample

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.belritra.datacapture.barcode.internal.sdk.ui.IconButtonView
import com.belritra.datacapture.core.internal.sdk.ui.cardscarousel.AnimatedGradientTextView
import com.belritra.datacapture.core.internal.sdk.ui.cardscarousel.ListenableEditText
import java.io.PrintStream

object KotlinViewsExample {
    @JvmStatic
    fun run(activity: Activity, out: PrintStream) {
        val button = IconButtonView(activity).apply {
            iconResId = android.R.drawable.ic_menu_camera
            text = "Scan"
            style = IconButtonView.Style.DARK
        }
        val loading = AnimatedGradientTextView(activity).apply { text = "Looking up the part..." }
        val field = ListenableEditText(activity, null).apply { hint = "Part number" }
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(button)
            addView(loading)
            addView(field)
        }
        activity.setContentView(root)
        layOut(root)
        out.println("${activity.javaClass.simpleName} shows:")

        out.println("  IconButtonView, style ${button.style}, ${button.width} x ${button.height} px:")
        printTexts(button, out)
        for (count in intArrayOf(3, 1500, 0)) {
            button.badgeCount = count
            layOut(root)
            out.println("  badgeCount = $count:")
            printTexts(button, out)
        }
        button.isEnabled = false
        out.println("  disabled: label colour #${Integer.toHexString(button.textView.currentTextColor)}")

        out.println("  AnimatedGradientTextView: \"${loading.text}\", running = ${loading.isRunning}")
        loading.start()
        out.println("  after start(): running = ${loading.isRunning}")
        loading.stop()
        out.println("  after stop(): running = ${loading.isRunning}")

        field.setText("AB-1234")
        field.onCloseKeyboardButtonTapped = { out.println("  ListenableEditText: close-keyboard callback, text \"${field.text}\"") }
        out.println("  ListenableEditText: hint \"${field.hint}\", text \"${field.text}\"; back key released:")
        val consumed = field.dispatchKeyEventPreIme(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        out.println("  back release consumed = $consumed")
    }

    private fun layOut(root: View) {
        root.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 480, 800)
    }

    private fun printTexts(view: View, out: PrintStream) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) {
            out.println("    \"${view.text}\" (${view.width} x ${view.height} px at ${view.left},${view.top})")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i), out)
        }
    }
}
