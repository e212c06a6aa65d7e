/*
 * Covers the three ways a MyImageButton gets its label and icon: layout attributes, a drawable
 * resource id, or a Bitmap. The helpers read the icon as child 0 and the label as child 1.
 */
package com.quabetra.aichuangyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyImageButtonTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static ImageView icon(MyImageButton button) {
		return (ImageView) button.getChildAt(0);
	}

	private static String label(MyImageButton button) {
		return ((TextView) button.getChildAt(1)).getText().toString();
	}

	@Test
	public void attributesWithoutImageFallBackToDefaultButton() {
		MyImageButton button = new MyImageButton(context,
				Robolectric.buildAttributeSet().addAttribute(R.attr.text, "首页").build());
		assertEquals("首页", label(button));
		// getCreatedFromResId reports which resource the shown drawable was built from, which
		// identifies the fallback.
		assertEquals(android.R.drawable.btn_default, shadowOf(icon(button).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void codeGivesTextWithResourceOrBitmap() {
		MyImageButton button = new MyImageButton(context, "分类", R.drawable.category);
		assertEquals("分类", label(button));
		assertEquals(R.drawable.category, shadowOf(icon(button).getDrawable()).getCreatedFromResId());
		// The bitmap's size does not matter, since any bitmap shows the same path.
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		button = new MyImageButton(context, "反馈", bitmap);
		assertEquals("反馈", label(button));
		// assertSame requires the very bitmap that was passed in to sit inside the shown
		// BitmapDrawable.
		assertSame(bitmap, ((BitmapDrawable) icon(button).getDrawable()).getBitmap());
	}
}
