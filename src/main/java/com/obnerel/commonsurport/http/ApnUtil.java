/*
 * Reads and changes the device's APN settings through the telephony carriers content provider.
 * getAPNList loads every carrier row into ApnNode objects, getApn searches that list,
 * getDefaultAPN reads the preferred row and setDefaultApn writes a new preferred id. The static
 * isNet and isWap classify a node by a substring of its apn value, and the instance versions run
 * getDefaultAPN first, so each call queries the provider again. getInstance keeps one shared
 * object holding the first Context it was given.
 */
package com.obnerel.commonsurport.http;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.obnerel.commonsurport.MLog;

import java.util.ArrayList;
import java.util.List;

public class ApnUtil {
	private static final Uri CONTENT_URI = Uri.parse("content://telephony/carriers");
	private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	private static final String TAG = "ApnUtil";
	/**
	 * Created by the first getInstance call and then reused, so the Context passed on later calls
	 * is ignored.
	 */
	private static ApnUtil apnUtil = null;
	private Context mContext;

	public static class APNNet {
		public static String CMNET = "cmnet";
		public static String CMWAP = "cmwap";
		public static String CTNET = "ctnet";
		public static String CTWAP = "ctwap";
		public static String UNINET = "uninet";
		public static String UNIWAP = "uniwap";
		public static String GNET_3 = "3gnet";
		public static String GWAP_3 = "3gwap";
	}
	
	/**
	 * Inner non-static class, so each node belongs to an ApnUtil instance. getDefaultAPN fills id,
	 * name and apn but not type, while getAPNList fills id, apn and type but not name.
	 */
	public class ApnNode {
		private String id;
		private String apn;
		private String type;
		private String name;

		/**
		 * @return the Apn
		 */
		public String getApn() {
			return apn;
		}

		/**
		 * @return the Id
		 */
		public String getId() {
			return id;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @return the type
		 */
		public String getType() {
			return type;
		}

		public void setApn(String apn) {
			this.apn = apn;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	public ApnUtil(Context mContext) {
		this.mContext = mContext;
	}

	public static ApnUtil getInstance(Context mContext) {
		if (apnUtil == null) {
			apnUtil = new ApnUtil(mContext);
		}
		return apnUtil;
	}
	
	/**
	 * True only when the apn text contains "net": "cmnet" gives true, "cmwap" gives false, and a
	 * null node or null apn gives false.
	 */
	public static boolean isNet(ApnNode node) {
		return node != null && node.getApn() != null && node.getApn().contains("net");
	}
	
	/**
	 * A null node counts as WAP, so a device with no readable default APN is reported as WAP; a
	 * node whose apn is null is not.
	 */
	public static boolean isWap(ApnNode node) {
		return node == null || (node != null && node.getApn() != null && node.getApn().contains("wap"));
	}

	/**
	 * Runs a fresh getAPNList query and returns the first node whose apn equals the argument
	 * exactly, case-sensitively, or null when none matches.
	 */
	public ApnNode getApn(String apn) {
		List<ApnNode> apnLinkedList = getAPNList(); 
		for (ApnNode node : apnLinkedList) {
			if (node.getApn().equals(apn)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * 获取默认APN
	 * 
	 * @return null when not find
	 */
	public ApnNode getDefaultAPN() {
		Cursor cursor = null;
		ApnNode apnNode = null;
		try {
			cursor = mContext.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
			if (cursor == null) {
				return null;
			}
			// The node is created before any row is read, so an empty cursor leaves its id null
			// and the final check turns that into a null result.
			apnNode = new ApnNode();
			// If the cursor holds several rows, each one overwrites the fields and the last row
			// wins.
			while (cursor.moveToNext()) {
				apnNode.setId(cursor.getString(cursor.getColumnIndex("_id")));
				apnNode.setName(cursor.getString(cursor.getColumnIndex("name")));
				// Lowercased so that the substring checks in isNet and isWap match "CMNET" and
				// "cmnet" alike.
				apnNode.setApn(cursor.getString(cursor.getColumnIndex("apn")).toLowerCase());
			}
		} catch (Exception e) {
			MLog.e(TAG, "", e);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e2) {
					MLog.e(TAG, "", e2);
				}
			}
		}
		return apnNode != null && apnNode.getId() != null ? apnNode : null;
	}

	/**
	 *  设置默认APN
	 * 
	 * @param id apn ID
	 */
	public boolean setDefaultApn(String id) {
		// Writes apn_id to the preferred-APN URI, then queries that URI filtered by the same _id.
		// The result is true as soon as that query returns a cursor; the update's row count and
		// the cursor's contents are not examined. SQL and other exceptions are logged and give
		// false.
		ContentResolver resolver = mContext.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("apn_id", id);
		boolean res = false;
		try {
			resolver.update(PREFERRED_APN_URI, values, null, null);
			Cursor c = resolver.query(PREFERRED_APN_URI, new String[] { "name", "apn" }, "_id=?", new String[] { id }, null);
			if (c != null) {
				res = true;
				c.close();
			}
		} catch (SQLException e) {
			MLog.e("", "setDefaultApn SQLException is: " + e.toString());
		} catch (Exception e) {
			MLog.e("", "setDefaultApn Exception is: " + e.toString());
		}
		return res;
	}
	
	public List<ApnNode> getAPNList() {
		String[] projection = { "_id,apn,type,current" };
		Cursor cr = mContext.getContentResolver().query(CONTENT_URI, projection, null, null, null);
		List<ApnNode> apns = new ArrayList<ApnNode>();
		// The null check in the loop condition makes a null cursor produce an empty list instead
		// of an exception.
		while (cr != null && cr.moveToNext()) {
			ApnNode apnNode = new ApnNode();
			apnNode.setId(cr.getString(cr.getColumnIndex("_id")));
			apnNode.setApn(cr.getString(cr.getColumnIndex("apn")));
			apnNode.setType(cr.getString(cr.getColumnIndex("type")));
			apns.add(apnNode);
		}
		if (cr != null) {
			cr.close();
		}
		return apns;
	}

	public boolean isNet() {
		ApnNode node = getDefaultAPN();
		return isNet(node);
	}
	
	public boolean isWap() {
		ApnNode node = getDefaultAPN();
		return isWap(node);
	}
}
