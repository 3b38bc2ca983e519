/*
 * Feeds a ranked list of FacebookAccount entries to an Android list view, turning each into a row
 * with its rank, name, score and a profile picture fetched by id. Callers fill it with add and
 * empty it with clear; list order is the displayed rank. Rows are recycled through a Holder kept
 * as the view tag, so child views are looked up and the font applied only when a new row is
 * inflated.
 */
package com.selvivo.vietnammappuzzle.customlist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fedorvlasov.lazylist.ImageLoader;
import com.selvivo.vietnammappuzzle.R;

import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {
	private ArrayList<FacebookAccount> mlstData;
	private Context mContext;
	private ImageLoader mImageLoader;

	public MyAdapter(Context context) {
		this.mlstData = new ArrayList<FacebookAccount>();
		mContext = context;
		mImageLoader = new ImageLoader(mContext);
	}

	@Override
	public int getCount() {
		return mlstData.size();
	}

	@Override
	public Object getItem(int position) {
		return mlstData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids shift whenever entries are added or cleared.
		return position;
	}

	public void add(FacebookAccount fbaccount) {
		mlstData.add(fbaccount);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder = null;
		// Only freshly inflated rows load the asset font and find their child views; recycled rows
		// reuse the Holder stored in their tag.
		if (convertView == null) {
			Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/unicode.ttf");
			convertView = View.inflate(mContext, R.layout.items_list, null);
			TextView index = (TextView) convertView
					.findViewById(R.id.txtIndex);
			ImageView avatar = (ImageView) convertView
					.findViewById(R.id.imgAvatar);
			TextView name = (TextView) convertView.findViewById(R.id.txtName);
			TextView score = (TextView) convertView.findViewById(R.id.txtScore);
			index.setTypeface(myTypeface);
			name.setTypeface(myTypeface);
			score.setTypeface(myTypeface);
			mHolder = new Holder(index, avatar, name, score);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		// Positions 0, 1 and 2 (shown as ranks 1 to 3) get the star background; every other row is
		// set back to white so a recycled row does not keep a star.
		if (position >= 0 && position <= 2) {
			mHolder.txtIndex.setBackgroundResource(R.drawable.star);
		} else {
			mHolder.txtIndex.setBackgroundResource(R.drawable.white);
		}

		mHolder.txtIndex.setText((position + 1) + "");
		mHolder.txtName.setText(mlstData.get(position).getName());
		mHolder.txtScore.setText(mlstData.get(position).getScore() + "");
		// The picture address is the Graph API picture path for the entry's id, handed to
		// ImageLoader together with the row's ImageView.
		mImageLoader.DisplayImage("http://graph.facebook.com/"
				+ mlstData.get(position).getId() + "/picture",
				mHolder.imgAvatar);
		return convertView;
	}

	public class Holder {
		public TextView txtIndex;
		public ImageView imgAvatar;
		public TextView txtName;
		public TextView txtScore;

		public Holder(TextView pIndex, ImageView pavatar, TextView pName,
				TextView pScore) {
			txtIndex = pIndex;
			imgAvatar = pavatar;
			txtName = pName;
			txtScore = pScore;
		}
	}

	public void clear() {
		mlstData.clear();
	}

}
