package com.melreza.d3.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.melreza.d3.R;

/**
 * Text field that refuses emoji: typed or pasted emoji characters are dropped (the rest of the
 * input stays) and a short notice says that emoji are not supported. The refusal stays in front
 * of any filters set later with setFilters.
 */
public class ContainsEmojiEditText extends EditText {

    private final InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.appendCodePoint(cp);
                }
                i += len;
            }
            if (kept == null) {
                return null;
            }
            Toast.makeText(getContext(), R.string.widget_emoji_refused, Toast.LENGTH_SHORT).show();
            return kept;
        }
    };

    public ContainsEmojiEditText(Context context) {
        super(context);
        setFilters(getFilters());
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // emojiFilter is null while the EditText constructor sets its first filters.
        if (emojiFilter == null) {
            super.setFilters(filters);
            return;
        }
        for (InputFilter f : filters) {
            if (f == emojiFilter) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        all[0] = emojiFilter;
        System.arraycopy(filters, 0, all, 1, filters.length);
        super.setFilters(all);
    }

    /**
     * Emoji and pictographs, the symbol and dingbat blocks they share, flags, keycaps and the
     * joiners and selectors that build emoji sequences.
     */
    public static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F)
                || codePoint == 0x200D || codePoint == 0x20E3
                || codePoint == 0x3030 || codePoint == 0x303D;
    }
}
