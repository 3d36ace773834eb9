/*
 * Turns a Bitmap into a Base64 string: it compresses the bitmap as JPEG at quality 100 into
 * memory, then encodes the bytes with Base64.DEFAULT, which inserts line breaks. A null bitmap or
 * an IOException gives null.
 */
package com.quanelin.hxx.utils.wt_new;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapEncoder {

    /**
     * 将Bitmap转换成Base64串
     * @param bitmap   Bitmap对象
     * @return         Base64串
     */
    public static String encodeToBase64(Bitmap bitmap){
        String base64 = null;
        if(bitmap!=null){
            ByteArrayOutputStream baos = null;
            try{
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100,baos);
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // compressed bytes afterwards.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                base64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }catch(IOException e){
                e.printStackTrace();
            }finally{
                try{
                    if(baos!=null){
                        baos.flush();
                        baos.close();
                    }
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }
}
