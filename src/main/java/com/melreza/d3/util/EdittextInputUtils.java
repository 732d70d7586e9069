/*
 * Limits an EditText to a maximum length and removes every space character from text that is typed
 * or pasted into it. The two overloads differ only in whether the length limit is fixed at 16 or
 * given by the caller. setFilters replaces any filters already set on the field.
 */
package com.melreza.d3.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class EdittextInputUtils {
  public static void inputFilterSpace(EditText editText) {
    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),
      new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned
          dest, int dstart, int dend) {
          // An empty source means a deletion, and returning null keeps the change as it is.
          if (source.length() < 1) return null;
          char[] chars = source.subSequence(start, end).toString().toCharArray();
          char[] newChars = new char[chars.length];
          int newLen = 0;
          for (int i = 0; i < chars.length; i++) {
            if (chars[i] != ' ') newChars[newLen++] = chars[i];
          }
          String result = String.valueOf(newChars).trim();
          // Returning null when nothing was removed accepts the original input; otherwise the
          // stripped text replaces it.
          return result.contentEquals(source.subSequence(start, end)) ? null : result;
        }
      }
    });
  }

  public static void inputFilterSpace(EditText editText,int len) {
    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)
      ,new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned
          dest, int dstart, int dend) {
          if (source.length() < 1) return null;
          char[] chars = source.subSequence(start, end).toString().toCharArray();
          char[] newChars = new char[chars.length];
          int newLen = 0;
          for (int i = 0; i < chars.length; i++) {
            if (chars[i] != ' ') newChars[newLen++] = chars[i];
          }
          String result = String.valueOf(newChars).trim();
          return result.contentEquals(source.subSequence(start, end)) ? null : result;
        }
      }
    });
  }

}
