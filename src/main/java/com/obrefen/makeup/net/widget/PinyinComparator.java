/*
 * Sorts CityItem entries by the first character of their letter. Items whose letter is null come
 * before all the others.
 */
package com.obrefen.makeup.net.widget;

import com.obrefen.makeup.net.model.CityItem;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CityItem> {

	@Override
	public int compare(CityItem o1, CityItem o2) {
		//这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if (o1.getLetter() == null || o2.getLetter() == null) {
			// Items without a letter come first; two of them are equal.
			return (o1.getLetter() == null ? 0 : 1) - (o2.getLetter() == null ? 0 : 1);
		}
		String py1 = o1.getLetter().substring(0, 1);
		String py2 = o2.getLetter().substring(0, 1);
		// String.compareTo compares UTF-16 code values, so "A" sorts before "B" and capitals sort
		// before lowercase letters.
		int flag = py1.compareTo(py2);
		if (flag == 0) {
			flag = py1.compareTo(py2);
		}

		return flag;
	}

}
