/*
 * Attribute list that MyImageButton passes to obtainStyledAttributes; the array order sets the
 * indices it reads.
 */
package com.quabetra.aichuangyi;

public final class StyleableIds {
	// 自定义属性: 下标 0 为文字, 下标 1 为图片
    public static final int[] styleableAttrs = {
           R.attr.text, R.attr.image
        };
}
