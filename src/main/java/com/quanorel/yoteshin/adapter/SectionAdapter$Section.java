/*
 * Header record read by SectionAdapter: its adapter position, its title text and the sortKey used
 * by SectionComparator.
 */
package com.quanorel.yoteshin.adapter;

public class SectionAdapter$Section {

	int position;
	String title;
	int sortKey;
}
