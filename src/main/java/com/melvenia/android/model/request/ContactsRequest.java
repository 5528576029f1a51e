/*
 * Serves colored-comic service calls and reads the device address book. Types 3, 4 and 5 forward
 * params to a ColoredComicService that is reached through a reflective proxy. Type 6 lists every
 * phone row with name, number and photo in one sorted query, while type 7 walks contacts and
 * queries each contact's numbers. Both contact paths use the stored context and return code 0 with
 * a list of People. Unknown types, or a failed params check, return null.
 */
package com.melvenia.android.model.request;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.melvenia.android.model.bean.coloredComic.People;
import com.melvenia.android.model.contract.ColoredComicService;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.ReflectInvocationHandler;
import com.brinevik.tibet.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

/**
 * 
 * 联系人请求类
 */
public final class ContactsRequest extends ActionRequester {
	private ColoredComicService service;
	private Context context;

	/**
	 * The context is kept for content-resolver and resource access in contact loading. The service
	 * is wrapped in a dynamic proxy over the interfaces of the ColoredComicService implementation, so every call
	 * goes through ReflectInvocationHandler.
	 */
	public ContactsRequest(ActionCallBack cb, Context context) {
		super(cb);
		this.context = context;

		ReflectInvocationHandler handler = new ReflectInvocationHandler();
		Object rtnobj = new com.melvenia.android.model.service.ColoredComicService();
		// The proxy implements only the interfaces the implementation class declares directly, so
		// the cast holds only while that class itself implements the ColoredComicService contract.
		service = (ColoredComicService) Proxy.newProxyInstance(rtnobj
				.getClass().getClassLoader(), rtnobj.getClass().getInterfaces(),
				new ReflectInvocationHandler(rtnobj));
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		// Type 3 requests a preview with params[0] as the type and params[1] as the id. The array
		// therefore needs two entries, and params[1] is passed on as it is.
		case 3:
			if (params != null && params[0] != null) {
				String colorcomic_type = params[0];
				String colorcomic_id = params[1];
				result = service.getColoredComicPreview(colorcomic_type,
						colorcomic_id);
			}
			break;
		case 4:
			// Type 4 submits with the type, the id and a comment id from params[2], so the array
			// needs three entries.
			if (params != null && params[0] != null && params[1] != null) {
				String colorcomic_type = params[0];
				String colorcomic_id = params[1];
				String comment_id = params[2];
				result = service.submitColoredComic(colorcomic_type,
						colorcomic_id, comment_id);
			}
			break;

		// Type 5 hands a single mobile-number string to service.fetch.
		case 5:
			if (params != null && params[0] != null) {
				String mobileno_data = params[0];
				result = service.fetch(mobileno_data);
			}
			break;

		// Type 7 reads no params and builds the list contact by contact in loadContacts.
		case 7:
			result = loadContacts();
			break;
		case 6:
			// params[0] must be non-null to enter this branch, but the query below reads no
			// params.
			if (params != null && params[0] != null) {
				String startTime = "start..." + System.currentTimeMillis();
				ArrayList<People> peoples = new ArrayList<People>();
				ArrayList<People> searchPeoples = new ArrayList<People>();
				ContentResolver mcr = context.getContentResolver();

				// The order of these columns fixes the cursor indexes used below: 0 is the contact
				// id, 1 the type, 2 the number, 3 the name and 4 the photo id.
				String[] PHONES_PROJECTION = new String[] { Phone.CONTACT_ID,
						Phone.TYPE, Phone.NUMBER, Phone.DISPLAY_NAME,
						Phone.PHOTO_ID };
				// Sorting by display name with localized collation returns rows in alphabetical
				// order for the device locale.
				String sortOrder = Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
				Cursor phonecursor = mcr.query(Phone.CONTENT_URI,
						PHONES_PROJECTION, null, null, sortOrder);

				// An empty phone table skips the loop and yields an empty list.
				if (phonecursor.moveToFirst()) {
					// 默认头像，只加载一次
					Bitmap bitmap = null;
					do {
						long contactId = phonecursor.getLong(0);
						phonecursor.getInt(1);
						String mId = phonecursor.getString(2);
						String nameId = phonecursor.getString(3);
						Bitmap photo;

						// A photo id above zero means the contact has a photo, which is opened as
						// a stream on its contact URI. Otherwise the shared default avatar is
						// used, and it is decoded at most once per call.
						if (phonecursor.getLong(4) > 0) {
							InputStream photoStream = ContactsContract.Contacts.openContactPhotoInputStream(
									mcr, ContentUris.withAppendedId(
											ContactsContract.Contacts.CONTENT_URI, contactId));
							photo = BitmapFactory.decodeStream(photoStream);
							// The stream is closed after decoding, and a close failure is ignored
							// because the bitmap has already been built.
							if (photoStream != null) {
								try {
									photoStream.close();
								} catch (IOException e) {
								}
							}
						} else {
							if (bitmap == null) {
								bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_150_00);
							}
							photo = bitmap;
						}
						// Spaces are stripped from the number, so "123 456" becomes "123456". The
						// long contact id is turned into a string id.
						People people = new People("" + contactId, nameId, mId.replace(" ", ""),
								photo, false);
						peoples.add(people);
					} while (phonecursor.moveToNext());
				}
				// The cursor is closed before the result is built, whether or not any rows were
				// read.
				phonecursor.close();
				// The returned list is a second list that holds the same People objects as
				// peoples.
				searchPeoples.addAll(peoples);
				result = new ActionResult<ArrayList<People>>(0, searchPeoples);
				String endTime = "end....." + System.currentTimeMillis();
			}
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Queries every contact, then runs a second query for each contact's phone numbers and adds
	 * one People per number. A contact with two numbers therefore appears twice, and a contact
	 * with none is left out. This costs one extra query per contact.
	 */
	private ActionResult<ArrayList<People>> loadContacts() {
		ArrayList<People> peoples = new ArrayList<People>();

		ContentResolver lcr = context.getContentResolver();

		String[] projection = new String[] { ContactsContract.Contacts._ID,
				ContactsContract.Contacts.DISPLAY_NAME,
				ContactsContract.Contacts.HAS_PHONE_NUMBER };

		Cursor cursor = lcr.query( ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);

		if (cursor.moveToFirst()) {

			do {
				long contactId = cursor.getLong(0);
				String displayName = cursor.getString(1);

				String phoneNumberProjection[] = new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER };

				// The selection embeds the numeric id directly, for example contact_id = 42.
				Cursor phoneNumber = lcr.query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneNumberProjection,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = " + contactId, null, null);

				if (phoneNumber.moveToFirst()) {

					do {
						String phones = phoneNumber.getString(0);
						People people = new People();
						people.setId("" + contactId);
						people.setName(displayName);
						// Spaces are removed from each number in the same way as in type 6.
						people.setMobilenum(phones.replace(" ", ""));
						peoples.add(people);
					} while (phoneNumber.moveToNext());
				}
				// Each per-contact cursor is closed inside the loop so that open cursors do not
				// pile up across contacts.
				phoneNumber.close();
			} while (cursor.moveToNext());
		}
		cursor.close();

		// Returns code 0 with the list; an address book with no contacts gives an empty list.
		return new ActionResult<ArrayList<People>>(0, peoples);
	}
}
