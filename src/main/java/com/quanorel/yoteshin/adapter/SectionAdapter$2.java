package com.quanorel.yoteshin.adapter;

import java.util.Comparator;

class SectionAdapter$2 implements Comparator<SectionAdapter$Section> {

	public int compare(SectionAdapter$Section first, SectionAdapter$Section second) {
		// Compares directly instead of subtracting, so extreme sortKey values cannot overflow.
		return first.sortKey == second.sortKey ? 0 : first.sortKey < second.sortKey ? -1 : 1;
	}
}
