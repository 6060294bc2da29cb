/*
 * Static helpers that percent-encode strings and URLs and guess the charset of text files.
 * encodingURL splits a URL at its first '?' and hands the path and the query to encodeCharacter
 * with two different sets of characters to leave alone. That method sends each remaining character
 * through encode2utf8, which wraps URLEncoder and turns its form-style output into %-escapes.
 * getFileCode asks the universalchardet detector about a whole file, while getTxtEncode only
 * inspects a leading byte-order mark.
 */
package com.obnerel.commonsurport.util;

import android.text.TextUtils;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.mozilla.universalchardet.UniversalDetector;

/**
 * 字符串编码转换工具方法
 */

public class StringCoder {

    private static final String TAG = "StringCoder";

    //不编码的字符集(用于处理URL路径部分)
    public static final String URIEXCLUDESTR = "$-_.!*'(),&/:;=?@[]~%+"; //不编码的字符

    //不编码的字符集(用于处理URL参数部分)
    public static final String PARAMETEREXCLUDESTR = "$-_.!*'(),\\&/:;=?@[]{}|^`~%+"; //不编码的字符

    /**
     * 将数据转码为"UTF-8"
     * @param str 待转码的数据
     * @return 转码后的数据
     */
    public static String encode2utf8(String str) {
        String resultStr = null;

        if (str != null){
            try {
                // URLEncoder writes spaces as '+' and leaves '*' as is, so these replacements give
                // "a b*" as "a%20b%2A"; a literal '+' was already turned into "%2B" and is not
                // touched.
                resultStr = URLEncoder.encode(str, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("~", "%7E");
            } catch (UnsupportedEncodingException e) {
                MLog.e(TAG, "encode2utf8 excetion is: "+ e);
            }
        }

        // Null input, or a failure of the UTF-8 lookup, returns null.
        return resultStr;
    }

    /**
     * encodeCharacter  对URL进行指定的字符编码转换
     *
     *
     * @param ExcludeStr 不用编码的字符集合
     * @param buff 存储转换后的字符
     * @param uri 需要编码的URL
     * @throws java.io.UnsupportedEncodingException
     */
    private static void encodeCharacter(final String ExcludeStr,StringBuffer buff, String uri) throws UnsupportedEncodingException {

            char c = 0;
            for (int i = 0; i < uri.length(); i++){
                c = uri.charAt(i);
                // Characters in the exclude set are copied as is. Every other character is encoded
                // on its own: "a b" becomes "a%20b"; a surrogate pair is encoded as one character.
                if (-1 != ExcludeStr.indexOf(c)){
                    buff.append(c);
                }
                else if (Character.isHighSurrogate(c) && i + 1 < uri.length()){
                    buff.append(encode2utf8(uri.substring(i, i + 2)));
                    i++;
                }
                else{
                    buff.append(encode2utf8(String.valueOf(c)));
                }
            }
    }
    /**
     * encodingURL 将字符串按照指定编码集进行URL编码
     *
     * @param queryStr 原始URL
     * @return 转义后的url
     */
    public static String encodingURL(String queryStr) {

        StringBuffer buff = new StringBuffer();
        String resultStr = "";
        String tempStr = "";
        try {
        	
        	// Null or empty input returns "" before any work.
        	if(TextUtils.isEmpty(queryStr)){
        		 return "";
        	}
        	
            int index = queryStr.indexOf("?");
            // Only the first '?' separates path from query; later ones belong to the query and are
            // handled by its exclude set.
            tempStr = (index==-1)?queryStr:queryStr.substring(0,index);
            // Backslashes and the lowercase escapes %5c and %2f all become '/', so a path a\b%2fc
            // turns into a/b/c; the uppercase forms %5C and %2F are left as they are.
            tempStr = tempStr.replaceAll("\\\\", "/").replaceAll("%5c", "/").replaceAll("%2f", "/");//统一路径分隔符为 /
            encodeCharacter(URIEXCLUDESTR,buff,tempStr);

            if (-1 != index){
                // The substring keeps the '?', which is in the parameter exclude set and so is
                // copied unchanged.
                encodeCharacter(PARAMETEREXCLUDESTR,buff,queryStr.substring(index));
            }
            // '+' is in both exclude sets and is copied literally, so this pass turns every '+'
            // into %20: "a+b c?x=1 2" becomes "a%20b%20c?x=1%202".
            resultStr = buff.toString().replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException uee) {
            MLog.e(TAG, "encodingURL() : ", uee);
        } catch (Exception e) {
            MLog.e(TAG, "encodingURL() : ", e);
        }

        // After an exception resultStr is still "", so failures look the same as empty input.
        return resultStr;
    }

    /** 获取文件的编码 
     *    
     */ 
    public static String getFileCode(File f) { 
        try {
            // detectCharset returns null when the detector reaches no verdict, so null also covers
            // files whose charset is undetected.
            return UniversalDetector.detectCharset(f);
        } catch (IOException e) {
            // The file can't be read: its charset can't be told.
            return null;
        }
    } 


    /**
     * Logs URLEncoder's encoding of a fixed sample and its decoding back; spaces in the sample
     * come out as '+', unlike encode2utf8, which rewrites them to %20.
     */
    public static void testUrlEncode (String str){

        String resultStr = null;

        try {
            resultStr = URLEncoder.encode("acb d asd-_ ", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            MLog.e(TAG, "", e);
        }

        L.d("testUrlEncode() resultStr="+ resultStr);

        try {
            L.d("testUrlEncode() decode ="+ URLDecoder.decode(resultStr,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            MLog.e(TAG, "", e);
        }

    }

    /** 
     * 根据BOM头获取txt文件编码 
     * 
     * @param is 
     *            File 输入流 
     * @return UTF-8、UTF-16，没有可识别BOM头时为GBK
     * @throws IOException 
     */  
  public static String getTxtEncode(FileInputStream is)  throws IOException {
            byte[] head = new byte[3];  
            // One read is made and its count is ignored; slots it does not fill stay zero, so a
            // file too short to carry a mark falls through to GBK. The stream is left past the
            // bytes read, so callers must reopen it before decoding the text.
            is.read(head);
                String encoding = "GBK";
                if (head[0] == (byte) 0xFF && head[1] == (byte) 0xFE){
            	    encoding = "UTF-16"; //Unicode  
                }  
             if (head[0] == (byte) 0xFE&& head[1] == (byte) 0xFF){
            	    encoding = "Unicode"; // 带BOM Unicode Big Endian  
                }  
                if (head[0] == (byte) 0xEF&& head[1] == (byte) 0xBB&& head[2] == (byte) 0xBF){
            	    encoding = "UTF-8"; //UTF-8  
                }  
                // Both byte orders end as "UTF-16", whose Java decoder reads the mark itself to
                // pick the order.
                return !"Unicode".equals(encoding) ? encoding : "UTF-16";  
 }

}
