/*
 * Mutable record for a packed book: a title, index, offset and size, plus a list of PackedEntry
 * chapters, all set to non-null values at construction.
 */
package com.lansaNia.qbook.imagecache;

import java.util.ArrayList;

public final class BookIndex {
	public BookIndex() {
		super();
		
		this.title = "";
		this.index = 0;
		this.offset = 0;
		this.size = 0L;
		
		this.chapters = new ArrayList<PackedEntry>();
	}
	
	public String title;
	public int index;
	public int offset;
	public Long size;
	public ArrayList<PackedEntry> chapters;
}
