/*
 * Nine-grid of image URLs. fill inflates the cells and collects each cell's image view and gif
 * marker into arrays. render then sizes the grid by image count, loads the images with rounded
 * corners and flags .gif URLs. Tapping a cell opens SeeImageActivity with the whole URL list and
 * the index of the tapped image.
 */
package com.lormelor.hszxproject.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.github.mzule.ninegridlayout.AbstractNineGridLayout;
import com.lormelor.hszxproject.R;
import com.lormelor.hszxproject.helper.imgloader.ImageLoader;
import com.lormelor.hszxproject.ui.main.pyq.image.SeeImageActivity;

import java.util.Arrays;
import java.util.List;

public class ImageNineGridView extends AbstractNineGridLayout<List<String>> {

  private ImageView[] imageViews;
  private View[] gifViews;

  public ImageNineGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void fill() {
    // Runs before render; the two arrays hold one entry per cell, in child order.
    fill(R.layout.item_image_grid);
    imageViews = findInChildren(R.id.image, ImageView.class);
    gifViews = findInChildren(R.id.gif, View.class);
  }

  @Override
  public void render(final List<String> images) {
    // The passed size depends on count: one image gets 650x650, two get 400x400, three or more get
    // 120x120.
    if (images.size() == 1) {
      setSingleModeSize(650, 650);
    } else if (images.size() == 2) {
      setSingleModeSize(400, 400);
    } else {
      setSingleModeSize(120, 120);
    }
    setDisplayCount(images.size());
    // Caps binding at the number of cells; for example, 12 URLs in 9 cells bind only the first 9.
    int num = Math.min(images.size(), imageViews.length);
    for (int i = 0; i < num; i++) {
      String image = images.get(i);
      ImageLoader.radiusLoader(image, imageViews[i], 5);
      // The suffix test is case-sensitive, so ".GIF" shows no marker. INVISIBLE keeps the marker's
      // space in the cell.
      gifViews[i].setVisibility(image.endsWith(".gif") ? VISIBLE : INVISIBLE);
      final int finalI = i;
      imageViews[i].setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {

          // The full list is sent, not only the shown images, so the viewer can page through them
          // all starting at the tapped index.
          String[] strings = new String[images.size()];
          String[] strings1 = images.toArray(strings);
          System.out.println(Arrays.toString(strings1));
          Intent intent = new Intent(getContext(),SeeImageActivity.class);
          intent.putExtra("images",strings1);
          intent.putExtra("startIndex",finalI);
          getContext().startActivity(intent);
        }
      });
    }
  }
}
