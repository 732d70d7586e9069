/*
 * Keeps one picture as bytes in a static field shared across the app. Byte input is copied in, a
 * Bitmap is stored as PNG bytes, and getPicture decodes a new Bitmap on each call, returning null
 * when nothing is stored or the bytes are empty.
 */
package com.melreza.d3.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class HeadPicture {

  private static byte[] buf;

  public static void setPicture(byte[] data) {
    buf = new byte[data.length];
    System.arraycopy(data, 0, buf, 0, data.length);
  }

  private static byte[] Bitmap2Bytes(Bitmap bm) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // PNG is lossless, so the quality value of 100 has no effect on the result.
    bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
    return baos.toByteArray();
  }

  public static void setPicture(Bitmap bitmap) {
    buf = Bitmap2Bytes(bitmap);
  }

  public static Bitmap getPicture() {
    if (buf == null) return null;
    if (buf.length != 0) {
      return BitmapFactory.decodeByteArray(buf, 0, buf.length);
    }
    return null;
  }
}
