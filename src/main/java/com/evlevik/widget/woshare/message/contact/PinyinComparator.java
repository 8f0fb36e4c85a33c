/*
 * Orders Content by letter. Equal non-null letters compare 0. "@" sorts before and "#" after
 * everything else, and other letters use String.compareTo. Whenever o1 is "@", o2 is "#", or a
 * letter is null, the result falls back to -1.
 */
package com.evlevik.widget.woshare.message.contact;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Content> {

	@Override
	public int compare(Content o1, Content o2) {
		int result = -1;
		if (o1!=null && o1.getLetter()!=null && o2!=null && o2.getLetter()!=null && o1.getLetter().equals(o2.getLetter())) {
			return 0;
		}
		if ((o1==null|| o1.getLetter()==null || !o1.getLetter().equals("@"))
				&& (o2==null|| o2.getLetter()==null || !o2.getLetter().equals("#"))) {
			if(o1!=null && o1.getLetter()!=null && o1.getLetter().equals("#")
					|| o2!=null && o2.getLetter()!=null && o2.getLetter().equals("@")) {
				result = 1;
			}else if(o1!=null && o1.getLetter()!=null && o2!=null && o2.getLetter()!=null) {
				result = o1.getLetter().compareTo(o2.getLetter());
			}
		}
		return result;
		
	}

}
