/*
 * A TextView draws its text with a horizontally repeating gradient that sweeps across the view,
 * dim at the ends and full strength in the middle. onSizeChanged builds the gradient from the
 * current text color and copies the text size and typeface into a private paint. onDraw shifts the
 * shader by the progress fraction of the width. start posts a runnable that recomputes the
 * progress from elapsed time about every 16ms and invalidates; stop removes it.
 */
package com.belritra.datacapture.core.internal.sdk.ui.cardscarousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.TextView

class AnimatedGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextView(context, attrs, defStyle), Animatable {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressValue = 0F
    private var progress: LinearGradient? = null
    private var running = false
    private var startTime: Long = 0L
    private val matrix = Matrix()

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called, so only the gradient paint renders the text, and nothing is
        // drawn before the first size change creates the gradient.
        if (!text.isNullOrEmpty() && progress != null) {
            matrix.reset()
            // With REPEAT tiling, a shift of a full width matches a shift of zero, so the loop has
            // no visible jump. For example, progress 0.5 on a 200px view shifts the gradient by
            // 100px.
            matrix.setTranslate(progressValue * width, 0F)
            progress?.setLocalMatrix(matrix)
            canvas.drawText(text.toString(), 0F, baseline.toFloat(), paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val gradientWidth = width.toFloat()
        // The colors come from currentTextColor at sizing time, so a later text color change shows
        // only after the next size change.
        progress = LinearGradient(
            0F, 0F, gradientWidth, 0F,
            intArrayOf(
                Color.argb(64, Color.red(currentTextColor), Color.green(currentTextColor), Color.blue(currentTextColor)),
                Color.argb(255, Color.red(currentTextColor), Color.green(currentTextColor), Color.blue(currentTextColor)),
                Color.argb(64, Color.red(currentTextColor), Color.green(currentTextColor), Color.blue(currentTextColor)),
            ),
            floatArrayOf(0F, 0.5F, 1F),
            Shader.TileMode.REPEAT
        )
        paint.shader = progress
        paint.textSize = textSize
        paint.typeface = typeface
    }

    override fun isRunning(): Boolean = running

    override fun start() {
        if (!running) {
            running = true
            startTime = AnimationUtils.currentAnimationTimeMillis()
            // Running the task at once draws progress 0 and starts the repost chain.
            animationRunnable.run()
        }
    }

    override fun stop() {
        if (running) {
            // Removing the pending callback ends the chain, since each run posts the next one.
            removeCallbacks(animationRunnable)
            running = false
        }
    }

    private val animationRunnable = object : Runnable {
        override fun run() {
            val now = AnimationUtils.currentAnimationTimeMillis()
            val elapsed = now - startTime

            val totalDuration = 2500L
            // One sweep takes 2500ms. For example, 3750ms elapsed gives 1250 / 2500 = 0.5.
            progressValue = (elapsed % totalDuration) / totalDuration.toFloat()

            // The runnable reposts itself before invalidating, so frames continue until stop
            // removes it.
            this@AnimatedGradientTextView.postDelayed(this, 16)
            this@AnimatedGradientTextView.invalidate()
        }
    }
}
