/*
 * Static conversion helpers that share no state beyond a log tag: map values and arrays into
 * ArrayLists, lists copied, reversed or deep-copied by serialization, Bitmap and Drawable
 * conversions, and IPv4 packing. The IP path runs ip2long → str2Ip, which resolves the text with
 * InetAddress and packs four bytes through byte2int into an int, then int2long widens that int to
 * an unsigned long. long2ip splits such a long back into four bytes but writes the lowest byte
 * first.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.obnerel.commonsurport.MLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类型转换工具
 *
 */
public class CovertUtil {

	private static final String TAG = "CovertUtil";

	/**
	 * 将Map转换为ArrayList,List中的元素是Map中的value。
	 * 
	 * @param mapData
	 */
	public static ArrayList<String> map2ArrayList(Map<String, String> mapData) {
		ArrayList<String> result = new ArrayList<String>();
		// Only values are kept, in the map's keySet iteration order; entries whose key
		// NullUtil.isNull flags are skipped, while null values under valid keys are still added.
		Set<String> keySet = mapData.keySet();
		for (String k : keySet) {
			if (!NullUtil.isNull(k)) {
				String v = mapData.get(k);
				result.add(v);
			}
		}
		return result;
	}

	/**
	 * 将LinearLayout中的背景图片转为为Bitmap
	 * 
	 * @param layout
	 * @return
	 */
	public static Bitmap drawableToBitmap(LinearLayout layout) {

		// Throws ClassCastException unless the background is a BitmapDrawable; a null background
		// passes the cast and then fails with NullPointerException on getBitmap.
		BitmapDrawable bd = (BitmapDrawable) layout.getBackground();
		Bitmap bitmap = bd.getBitmap();
		return bitmap;
	}

	/**
	 * 将Drawable转为为Bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {

		BitmapDrawable bd = (BitmapDrawable) drawable;
		Bitmap bitmap = bd.getBitmap();
		return bitmap;
	}

	/**
	 * 将资源中的图片转为为Bitmap
	 * 
	 * @param ctx
	 * @param resDrawableID
	 * @return
	 */
	public static Bitmap drawableToBitmap(Context ctx, int resDrawableID) {

		// BitmapFactory.decodeResource returns null when the resource cannot be decoded as an
		// image, so callers get null rather than an exception.
		Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), resDrawableID);
		return bitmap;
	}

	/**
	 * 将一个Bitmap变成一个Drawable
	 * 
	 * @param bmp
	 * @return
	 */
	public static Drawable bitmapToDrawable(Bitmap bmp) {
		BitmapDrawable bd = new BitmapDrawable(bmp);
		return bd;
	}

	/**
	 * 将传递进来的ArrayList数组转成数组
	 * 
	 * @param list
	 * @return
	 */
	public static String[] list2Arr(ArrayList<String> list) {
		// Returns null only when NullUtil.isNull flags the list; otherwise copies element by
		// element in index order.
		if (NullUtil.isNull(list)) {
			return null;
		} else {
			String[] arr = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				arr[i] = list.get(i);
			}
			return arr;
		}
	}

	/**
	 * 将传递进来的String数组转成ArrayList<String> 数组
	 * 
	 * @param sourceArray
	 * @return
	 */
	public static ArrayList<String> array2ArrayList(String[] sourceArray) {
		ArrayList<String> datas = new ArrayList<String>();
		// Arrays.asList of a null array throws NullPointerException; the result is a new,
		// resizable list holding the same element references.
		datas.addAll(Arrays.asList(sourceArray));
		return datas;
	}

	/**
	 * 将传递进来的File数组转成ArrayList<File> 数组
	 * 
	 * @param sourceArray
	 * @return
	 */
	public static ArrayList<File> array2ArrayList(File[] sourceArray) {
		ArrayList<File> datas = new ArrayList<File>();
		datas.addAll(Arrays.asList(sourceArray));
		return datas;
	}

	/**
	 * 将有序的list的0~size添加到目标List里面
	 * 
	 * @param sourceList
	 * @param targetList
	 */
	public static void baseCopyByAdd(@SuppressWarnings("rawtypes") List sourceList, @SuppressWarnings("rawtypes") List targetList) {
		// Appends after whatever targetList already holds; the elements are shared references, not
		// copies.
		for (int i = 0; i < sourceList.size(); i++) {
			targetList.add(sourceList.get(i));
		}
	}

	/**
	 * 将List反转一下
	 * 
	 * @param sourceList
	 * @return
	 */
	public static <E> List<E> getRevertStations(List<E> sourceList) {
		@SuppressWarnings("rawtypes")
		List<E> targetList = new ArrayList<E>();

		if (!NullUtil.isNull(sourceList)) {
			// Walks from the last index down into a new list, leaving the source untouched: [a, b,
			// c] becomes [c, b, a]; a source flagged by NullUtil gives an empty list.
			for (int i = sourceList.size() - 1; i >= 0; i--) {
				targetList.add(sourceList.get(i));
			}
		}

		return targetList;
	}

	/**
	 * 通过java的序列化方式深拷贝arrayList
	 * 
	 * @param sourceList
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public static List deepCopyBySerialize(List sourceList) {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		try {
			// Every element must be Serializable; if writing fails the exception is only logged,
			// and the read below then fails too and returns null.
			ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
			objOut.writeObject(sourceList);
		} catch (IOException e1) {
			MLog.w(TAG, "", e1);
		}

		ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
		ObjectInputStream objIn = null;
		List targetList = null;
		try {
			objIn = new ObjectInputStream(byteIn);
			targetList = (List) (objIn.readObject());
		} catch (OptionalDataException e) {
			MLog.w(TAG, "", e);
		} catch (ClassNotFoundException e) {
			MLog.w(TAG, "", e);
		} catch (IOException e) {
			MLog.w(TAG, "", e);
		}
		// Null on any failure, otherwise a list whose elements are new objects unconnected to the
		// source.
		return targetList;
	}

	/**
	 * 将ip地址（String型）转换成long类型(网际协议版本4（IPv4）把计算机联网的数值（没有点的数字部分）称作一个地址)
	 * 
	 * @param ip
	 * @return
	 * @throws UnknownHostException
	 */
	public static long ip2long(String ip) throws UnknownHostException {
		return int2long(str2Ip(ip));
	}

	/**
	 * 将int转换成long类型。
	 * 
	 * @param i
	 * @return
	 */
	public static long int2long(int i) {
		// Java是大端模式，最高字节保存在最低地址上，网络序也是大端模式
		long l = i & 0x7fffffffl;
		// Keeps the low 31 bits, then restores bit 31 as the positive value 2^31, the same as i &
		// 0xFFFFFFFFL: -1 gives 0x7fffffff | 0x80000000 = 4294967295.
		if (i < 0) {
			l |= 0x080000000l;
		}
		return l;
	}

	/**
	 * 字符串IP转int,返回ip转成的int型
	 * 
	 * @param ip
	 * @return
	 * @throws UnknownHostException
	 */
	public static int str2Ip(String ip) throws UnknownHostException {
		final byte b0;
		final byte b1;
		final byte b2;
		final byte b3;
		// Throws UnknownHostException when the name cannot be resolved; only the first four
		// address bytes are read below.
		InetAddress address = InetAddress.getByName(ip);
		byte[] bs = address.getAddress();
		b0 = bs[0];
		b1 = bs[1];
		b2 = bs[2];
		b3 = bs[3];
		return byte2int(b0) << 24 | byte2int(b1) << 16 | byte2int(b2) << 8 | byte2int(b3);
	}

	/**
	 * 将byte（-128~127）转变成int(0~255)<br>
	 * 为了让0x80~0xff对应的int值从-128~-1变成128~255，<br>
	 * 先将byte值b与0x7f进行与操作。然后判断byte值的符号，<br>
	 * 若原始byte值是负值，说明最高位是1，即将 b与0x7f与操作后最高位是0，因此需要或上 0x80。
	 * 
	 * @param b
	 * @return
	 */
	public static int byte2int(byte b) {
		// Example: (byte)0xC0 is -64; -64 & 0x7f = 64, and the sign branch ORs in 0x80, giving
		// 192, the same as b & 0xff.
		int i = b & 0x7f;
		if (b < 0) {
			i |= 0x80;
		}
		return i;
	}

	/**
	 * 将long变成ip字符串，低字节在前<br>
	 */
	public static String long2ip(long ip) {
		int[] s = new int[4];
		s[0] = (int) ((ip >> 24) & 0xFF);
		s[1] = (int) ((ip >> 16) & 0xFF);
		s[2] = (int) ((ip >> 8) & 0xFF);
		s[3] = (int) (ip & 0xFF);
		return new StringBuilder().append(Integer.toString(s[3])).append(".").append(Integer.toString(s[2])).append(".").append(Integer.toString(s[1])).append(".").append(Integer.toString(s[0])).toString();
	}
}
