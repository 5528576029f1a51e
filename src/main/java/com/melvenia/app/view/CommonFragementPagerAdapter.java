/*
 * FragmentPagerAdapter that serves fragments from a list by position and takes page titles from an
 * optional node list. The two-argument constructor passes null nodes, so every title falls back to
 * the default.
 */
package com.melvenia.app.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;

import java.util.ArrayList;

/**
 * Pager adapter over a list of fragments; with a node list, the nodes' names are the page titles
 * (for the tab indicator).
 */
public class CommonFragementPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<AbsFragementBase> fragments;
	private ArrayList<FirstNodeDto> nodes;

	public CommonFragementPagerAdapter(FragmentManager fm, ArrayList<AbsFragementBase> fragments) {
		this(fm, fragments, null);
	}

	public CommonFragementPagerAdapter(FragmentManager fm, ArrayList<AbsFragementBase> fragments,
			ArrayList<FirstNodeDto> nodes) {
		super(fm);
		this.fragments = fragments;
		this.nodes = nodes;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager has no position to ask getItem for.
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Nodes are matched to fragments by position, and a shorter node list leaves the extra
		// pages with the default title: with 3 fragments and 2 nodes, position 2 gets super's
		// title.
		if (nodes != null && position < nodes.size()) {
			return nodes.get(position).getName();
		}
		return super.getPageTitle(position);
	}
}
