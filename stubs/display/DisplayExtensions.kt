// Stand-in for the data-capture SDK's display.dpToPx extension (not served): density-independent
// pixels to whole screen pixels for the context's display.
package display

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        context.resources.displayMetrics
    ).roundToInt()
