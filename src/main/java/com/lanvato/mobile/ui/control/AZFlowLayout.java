/*
 * Arranges child views in rows from left to right, starting a new row when the next child's width
 * plus its horizontal margins would exceed the available width. onMeasure measures every visible
 * child and sums the row heights to size the container. onLayout then regroups the children into
 * rows from their measured sizes, records each row's height and leading offset, and positions
 * every child. The container gravity shifts each row horizontally and the whole block vertically,
 * while each child's own gravity places it vertically within its row. Both passes cast child
 * params to AZMarginLayoutParams, which checkLayoutParams and the generateLayoutParams overloads
 * keep in place.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lanvato.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class AZFlowLayout extends ViewGroup {

	/**
	 * Defaults to start (left before API 14) combined with top, the same values setGravity fills
	 * in when an axis is missing.
	 */
	private int mGravity = (isIcs() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;
	/**
	 * Parallel lists rebuilt on every onLayout: index i of mLines, mLineHeights and mLineMargins
	 * describes the same row, so entries must always be added to all three together.
	 */
	private final List<Integer> mLineHeights = new ArrayList<Integer>();
	private final List<Integer> mLineMargins = new ArrayList<Integer>();
	private final List<List<View>> mLines = new ArrayList<List<View>>();
	
    public AZFlowLayout(Context context) {
        super(context);
    }
	
	public AZFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
    public AZFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AZFlowLayout, defStyle, 0);
        // -1 marks an absent attribute; only positive values are applied, so 0 also keeps the
        // default.
        int gravity = typedArray.getInt(R.styleable.AZFlowLayout_android_gravity, -1);
        if (gravity > 0) {
            setGravity(gravity);
        }
        
        typedArray.recycle();
    }
    
	/**
	 * True on API 14 and above, where Gravity.START is used instead of Gravity.LEFT.
	 */
	public static boolean isIcs()
	{
	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	    return true;
	  }
	  return false;
	}
	
    /**
     * Both -1 values mean MATCH_PARENT.
     */
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new AZMarginLayoutParams(-1, -1);
    }

	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new AZMarginLayoutParams(getContext(), attrs);
	}
	
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new AZMarginLayoutParams(params);
    }

    /**
     * Returning false for other types makes ViewGroup convert them with
     * generateLayoutParams(LayoutParams), so the casts in onMeasure and onLayout hold.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof AZMarginLayoutParams;
    }
	
	/**
	 * One loop does two passes: while childIndex is below the child count it assigns visible
	 * children to rows, and once past the end it closes the last row and places every child, using
	 * the sizes from the preceding onMeasure.
	 */
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Cleared first so rows from an earlier layout do not remain.
		mLines.clear();
		mLineHeights.clear();
		mLineMargins.clear();
		
		int width = getWidth();
		int height = getHeight();
		
		int lineWidth = 0;
		int lineHeight = 0;
		int totalHeight = 0;
		
		ArrayList<View> lineViews = new ArrayList<View>();
		
		// Share of the free horizontal space placed before each line
		float horizontalBias;
		// Only the low three bits are read: LEFT and START give 3 and fall to the default, END
		// gives 5 like RIGHT. Example: width 300, row width 200, centered gives a margin of 0.5 *
		// 100 = 50.
		switch (0x7 & this.mGravity) {
		default:
          horizontalBias = 0.0F;
          break;
          
        case Gravity.RIGHT:
          horizontalBias = 1.0F;
          break;
        
		case Gravity.CENTER_HORIZONTAL:
          horizontalBias = 0.5F;
          break;
		}
		
		for (int childIndex = 0;; childIndex += 1) {
			if (childIndex >= getChildCount()) {
		        // The final row is recorded even when it holds no views, so with no visible
		        // children there is one row of height 0.
		        this.mLineHeights.add(Integer.valueOf(lineHeight));
		        this.mLines.add(lineViews);
		        this.mLineMargins.add(Integer.valueOf((int)(horizontalBias * (width - lineWidth))));
		        
		        int contentHeight = totalHeight + lineHeight;
		        int verticalOffset;
				// With height 400 and contentHeight 250, CENTER_VERTICAL gives 75 and BOTTOM gives
				// 150; TOP or no vertical bits give 0. A block taller than the container gets a
				// negative offset.
				switch (this.mGravity & 0x70) {
		          case Gravity.CENTER_VERTICAL:
                    verticalOffset = (height - contentHeight) / 2;
		            break;
		            
		          case Gravity.BOTTOM:
		        	verticalOffset = height - contentHeight;
		            break;
		            
		          default:
		        	verticalOffset = 0;
		            break;
				}

		        int lineCount = this.mLines.size();
		        int lineIndex = 0;
		        int lineTop = 0;
		        while (lineIndex < lineCount) {
		          int currentLineHeight = this.mLineHeights.get(lineIndex).intValue();
		          List<View> currentLine = this.mLines.get(lineIndex);
		          int lineMargin = this.mLineMargins.get(lineIndex).intValue();
		          int viewCount = currentLine.size();
		          // Each row starts at its own margin from the left edge.
		          int childLeft = lineMargin;
		          int viewIndex = 0;
		          while (viewIndex < viewCount) {
		            View view = currentLine.get(viewIndex);
		            if (view.getVisibility() != View.GONE) {
		              AZMarginLayoutParams layoutParams = (AZMarginLayoutParams)view.getLayoutParams();
		              // MATCH_PARENT-height children are re-measured to exactly the line height
		              // less their vertical margins. A line of 48 with margins 4 and 4 gives 40.
		              if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
		                int childWidthMode = View.MeasureSpec.EXACTLY;
		                int childWidthSize;
		                if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
		                  childWidthSize = width - layoutParams.leftMargin - layoutParams.rightMargin;
		                  childWidthMode = View.MeasureSpec.EXACTLY;
		                } else if (layoutParams.width >= 0) {
		                	childWidthSize = layoutParams.width;
		                  childWidthMode = View.MeasureSpec.EXACTLY;
		                } else {
		                  childWidthMode = View.MeasureSpec.AT_MOST;
		                  childWidthSize = width;
		                }
		                int widthSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode);
		                int heightSpec = View.MeasureSpec.makeMeasureSpec(currentLineHeight - layoutParams.topMargin - layoutParams.bottomMargin, View.MeasureSpec.EXACTLY);
		                view.measure(widthSpec, heightSpec);
		              }
		            
		              int measuredWidth = view.getMeasuredWidth();
		              int measuredHeight = view.getMeasuredHeight();
		              int gravityOffset = 0;
		              // The switch compares the whole gravity value, so only exactly
		              // CENTER_VERTICAL, CENTER or BOTTOM move the child; any other value keeps it
		              // at the row's top.
		              if (Gravity.isVertical(layoutParams.gravity)) {
		            	switch (layoutParams.gravity) {
		                   default:
		            	  break;
		            	   
		                 case Gravity.CENTER_VERTICAL:
                         case Gravity.CENTER:
		                   // Example: row 48, child 30, margins 2 and 2 gives (48 - 30 - 4) / 2 =
		                   // 7 when centered, and 14 for BOTTOM.
		                   gravityOffset = (currentLineHeight - measuredHeight - layoutParams.topMargin - layoutParams.bottomMargin) / 2;
                           break;
                            
                         case Gravity.BOTTOM:
                           gravityOffset = currentLineHeight - measuredHeight - layoutParams.topMargin - layoutParams.bottomMargin;
                           break;
                         } 
		              } 
		              // Top is row top plus block offset plus in-row offset plus top margin; width
		              // and height are the measured ones.
		              view.layout(childLeft + layoutParams.leftMargin, gravityOffset + lineTop + layoutParams.topMargin + verticalOffset, childLeft + measuredWidth + layoutParams.leftMargin, gravityOffset + lineTop + measuredHeight + layoutParams.topMargin + verticalOffset);
		              // Advances by the same outer width that the row-break test used.
		              childLeft = childLeft + measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin;
		            }
		            viewIndex += 1;
		          }
		          // Rows stack with no spacing, each as tall as its tallest child including
		          // vertical margins.
		          lineTop += currentLineHeight;
		          lineIndex += 1;
		        }
				return;
			}
			View child = getChildAt(childIndex);
			if (child.getVisibility() != View.GONE) {
				AZMarginLayoutParams layoutParams = (AZMarginLayoutParams)child.getLayoutParams();
				int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
				int childHeight = child.getMeasuredHeight() + layoutParams.bottomMargin;
				int childOuterHeight = childHeight + layoutParams.topMargin;
				// A child starts a new row when its outer width would exceed the remaining space;
				// a child that exactly fills it stays on the current row.
				if (lineWidth + childWidth > width) {
					this.mLineHeights.add(Integer.valueOf(lineHeight));
					this.mLines.add(lineViews);
					// The margin uses the row's width before it is reset.
					this.mLineMargins.add(Integer.valueOf((int)(horizontalBias * (width - lineWidth))));
					totalHeight += lineHeight;
					lineWidth = 0;
					lineHeight = 0;
					lineViews = new ArrayList<View>();
				}
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childOuterHeight);
				lineViews.add(child);
			}
		}
	}

	/**
	 * Uses the same row-breaking rule as onLayout: the widest row gives the width and the sum of
	 * row heights gives the height.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sets a provisional size that setMeasuredDimension below replaces.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int lineHeight = 0;
		int lineWidth = 0;
		int totalHeight = 0;
		int maxWidth = 0;
		int childCount = getChildCount();
		for (int childIndex = 0;; childIndex += 1) {
			if (childIndex >= childCount) {
				// EXACTLY keeps the given size; AT_MOST and UNSPECIFIED use the sums as they are,
				// not capped to the spec size. With no children both are 0.
				setMeasuredDimension(widthMode != View.MeasureSpec.EXACTLY ? maxWidth : widthSize,
						heightMode != View.MeasureSpec.EXACTLY ? totalHeight : heightSize);
				return;
			}
			View child = getChildAt(childIndex);
			if (child.getVisibility() == View.GONE) {
				// A GONE last child still closes the open row, because the closing step in the
				// visible branch never runs for it.
				if (childIndex == childCount - 1) {
					maxWidth = Math.max(maxWidth, lineWidth);
					totalHeight += lineHeight;
				}
			} else {
				AZMarginLayoutParams layoutParams = (AZMarginLayoutParams)child.getLayoutParams();
				int childWidthSize;
				int childWidthMode;
				if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
					childWidthMode = View.MeasureSpec.EXACTLY;
					childWidthSize = widthSize - (layoutParams.leftMargin + layoutParams.rightMargin);
				} else if (layoutParams.width >= 0) {
					childWidthSize = layoutParams.width;
					childWidthMode = View.MeasureSpec.EXACTLY;
				} else {
					childWidthSize = widthSize;
					childWidthMode = View.MeasureSpec.AT_MOST;
				}
				int childHeightMode;
				int childHeightSize;
				// MATCH_PARENT height falls to AT_MOST here; onLayout later re-measures such
				// children to their row height.
				if (layoutParams.height >= 0) {
					childHeightSize = layoutParams.height;
					childHeightMode = View.MeasureSpec.EXACTLY;
				} else if (heightMode == View.MeasureSpec.UNSPECIFIED) {
					childHeightMode = View.MeasureSpec.UNSPECIFIED;
					childHeightSize = 0;
				} else {
					childHeightSize = heightSize;
					childHeightMode = View.MeasureSpec.AT_MOST;
				}
				child.measure(View.MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode),
						View.MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode));
				int childWidth = child.getMeasuredWidth()
						+ layoutParams.leftMargin
						+ layoutParams.rightMargin;
				// The same break test as onLayout, but against the spec width rather than
				// getWidth().
				if (lineWidth + childWidth > widthSize) {
					maxWidth = Math.max(maxWidth, lineWidth);
					totalHeight += lineHeight;
					lineWidth = 0;
					lineHeight = 0;
				}
				lineWidth += childWidth;
				lineHeight = Math.max(
						lineHeight,
						child.getMeasuredHeight()
								+ layoutParams.topMargin
								+ layoutParams.bottomMargin);
				// The last visible child closes the final row.
				if (childIndex == childCount - 1) {
					maxWidth = Math.max(maxWidth, lineWidth);
					totalHeight += lineHeight;
				}
			}
		}
	}
	
	public void setGravity(int gravity) {
		if (this.mGravity != gravity) {
			// 0x800007 covers the horizontal axis bits and the START/END relative flag; if none is
			// set, start (or left) is added.
			if ((0x800007 & gravity) == 0) {
				int horizontalGravity;
				if (isIcs()) {
					horizontalGravity = Gravity.START;
				} else {
					horizontalGravity = Gravity.LEFT;
				}
				gravity |= horizontalGravity;
			}

			// With no vertical bits, TOP is added.
			if ((gravity & 0x70) == 0)
				gravity |= Gravity.TOP;

			this.mGravity = gravity;
			// Stored only when different, then relaid out.
			requestLayout();
		}
	}

	/**
	 * Margin params plus a per-child gravity; -1 means unset, which Gravity.isVertical rejects, so
	 * the child sits at its row's top.
	 */
	public static class AZMarginLayoutParams extends ViewGroup.MarginLayoutParams {
		
		public int gravity = -1;
		
		public AZMarginLayoutParams(int width, int height)
	    {
	       super(width, height);
	    }

	    public AZMarginLayoutParams(Context context, AttributeSet attrs)
	    {
	        super(context, attrs);
	        // Child gravity comes from layout_gravity in the FlowLayout_Layout styleable.
	        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
	        gravity = typedArray.getInt(R.styleable.FlowLayout_Layout_layout_gravity, -1);
	        typedArray.recycle();
	    }

	    /**
	     * Gravity stays -1 for converted params.
	     */
	    public AZMarginLayoutParams(ViewGroup.LayoutParams source)
	    {
	      super(source);
	    }
	    
	}
}
