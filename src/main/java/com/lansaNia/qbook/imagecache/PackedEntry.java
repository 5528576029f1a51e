/*
 * One entry of the packed book's table as parseEntries fills it: the name length in kind, the
 * name, the absolute byte offset in the source, and the size.
 */
package com.lansaNia.qbook.imagecache;

public final class PackedEntry {
	public  int    kind   =  0;
	public  String name   =  "";
	public  Long   offset =  0L;
	public  Long   size   =  0L; 
}
