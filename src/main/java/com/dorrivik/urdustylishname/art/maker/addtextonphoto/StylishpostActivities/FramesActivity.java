/*
 * Shows a pager of thumbnail grids for templates or for stickers, chosen by the "parent" intent
 * extra, with a horizontal menu that has one item per page. Choosing a thumbnail returns its path
 * as the activity result. In sticker mode, the first thumbnail instead opens a gallery picker with
 * a square crop. The picked image is decoded, written as a PNG to the cache directory, and its
 * file path is returned. Menu clicks move the pager, and page changes highlight the matching menu
 * item.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.darwindeveloper.horizontalscrollmenulibrary.custom_views.HorizontalScrollMenuView;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import base.BaseActivity;
import imagepicker.ImagePickerBuilder;
import imagesource.ImageSource;
import menu.ScrollMenuItem;
import thumbnails.ThumbnailPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FramesActivity extends BaseActivity implements ThumbnailPicker.OnThumbnailSelectedListener {
    public final String[] stickerCategories = {"Love", "Badges", "Caligraphy", "Islamic", "Lines"};
    public final String[] templateCategories = {"Simple", "Leather", "Necklace", "Wooden", "Heart", "Cake", "Cup"};
    public HorizontalScrollMenuView menuView;
    public ViewPager viewPager;
    /**
     * These icons are indexed by the stickerTab resource array, so that array must not have more
     * than these five entries. The same holds for templateIcons and its seven entries against
     * templatesFolder.
     */
    public final int[] stickerIcons = {
            R.drawable.love_shapes, R.drawable.badges_shapes, R.drawable.calligraphy_icon,
            R.drawable.islamic_shapes, R.drawable.lines_shapes
    };
    public final int[] templateIcons = {
            R.drawable.background_, R.drawable.braclet, R.drawable.neckles,
            R.drawable.wood_, R.drawable.heart, R.drawable.cake, R.drawable.cup_icon
    };
    /**
     * Counts up to 2 and then resets to 0. Both branches of onPageSelected highlight the page, so
     * the count does not change what is shown.
     */
    public int pageChangeCount = 0;
    public String parentType;
    public String[] stickerTabTitles;
    public String[] templateFolders;

    @Override
    public final void onThumbnailSelected(String imagePath, int position) {
        Intent result = new Intent();
        // In sticker mode the first thumbnail starts the picker and returns early. The result then
        // arrives in onActivityResult instead of here.
        if (position == 0 && this.parentType.equalsIgnoreCase("stickers")) {
            ImagePickerBuilder picker = new ImagePickerBuilder(this);
            picker.source = ImageSource.GALLERY;
            picker.crop = true;
            picker.cropSquare();
            // The picker caps the picked image at 1080 by 1080, and cropSquare keeps it square.
            picker.maxWidth = 1080;
            picker.maxHeight = 1080;
            picker.start();
            return;
        }
        // Thumbnail picks return the path as a String under "ImageNam". Picked images return the
        // path of a PNG file under the same key with "isCustom" set to true.
        result.putExtra("ImageNam", imagePath);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null data URI that decodes is handled. Any other result
        // leaves this activity open.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                Intent result = new Intent();
                result.putExtra("isCustom", true);
                String pickedImagePath = uri.getPath();
                Bitmap bitmap = null;
                if (pickedImagePath.startsWith("drawable://")) {
                    try {
                        // A suffix that is not a number throws, is caught and leaves bitmap null,
                        // so the method returns at the null check.
                        bitmap = BitmapFactory.decodeResource(getResources(), Integer.parseInt(pickedImagePath.substring("drawable://".length())));
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                } else if (!pickedImagePath.startsWith("assets://")) {
                    bitmap = BitmapFactory.decodeFile(pickedImagePath);
                } else {
                    try (InputStream in = getAssets().open(pickedImagePath.substring("assets://".length()))) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException err) {
                        err.printStackTrace();
                    }
                }
                // When decoding fails, no result is set and the activity stays open.
                if (bitmap == null) {
                    return;
                }
                // The PNG goes by file, as its bytes can exceed what a result intent may carry.
                File file = new File(getCacheDir(), "custom_sticker.png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException err) {
                    err.printStackTrace();
                    // When the write fails, no result is set and the activity stays open.
                    return;
                }
                result.putExtra("ImageNam", file.getPath());
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_thumbnail_pager);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);
        // These resource arrays supply both the menu labels and the asset folder of each page.
        this.stickerTabTitles = getResources().getStringArray(R.array.stickerTab);
        this.templateFolders = getResources().getStringArray(R.array.templatesFolder);
        this.parentType = getIntent().getStringExtra("parent");
        this.menuView = (HorizontalScrollMenuView) findViewById(R.id.horizontal_menu);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Both loops share i, but only one of them runs. Item 0 is created as the selected item.
        int i = 0;
        // A parent value other than "templates" or "stickers" leaves the menu empty, which makes
        // the pager's page count zero.
        if (this.parentType.equalsIgnoreCase("templates")) {
            while (true) {
                String[] folders = this.templateFolders;
                if (i >= folders.length) {
                    break;
                }
                this.menuView.menuItems.add(new ScrollMenuItem(this.templateIcons[i], folders[i], i == 0));
                i++;
            }
        } else if (this.parentType.equalsIgnoreCase("stickers")) {
            while (true) {
                String[] titles = this.stickerTabTitles;
                if (i >= titles.length) {
                    break;
                }
                this.menuView.menuItems.add(new ScrollMenuItem(this.stickerIcons[i], titles[i], i == 0));
                i++;
            }
        }
        this.menuView.adapter.notifyItemInserted(this.menuView.menuItems.size() - 1);
        // A full refresh follows the single-insert notice so that every item added in the loop is
        // bound.
        this.menuView.adapter.notifyDataSetChanged();
        this.menuView.setOnHSMenuClickListener(new HorizontalScrollMenuView.OnHSMenuClickListener() {
            @Override
            public final void onHSMenuClick(int position) {
                FramesActivity.this.viewPager.setCurrentItem(position);
            }
        });
        // The adapter is set only after the menu is filled, because getCount reads the size of the
        // menu list.
        this.viewPager.setAdapter(new FramesPagerAdapter(getSupportFragmentManager()));
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageSelected(int position) {
                // The first two page changes increment the counter and the third resets it; each
                // change selects the page's menu item.
                if (FramesActivity.this.pageChangeCount < 2) {
                    FramesActivity.this.menuView.setItemSelected(position);
                    FramesActivity.this.pageChangeCount++;
                    return;
                }
                FramesActivity.this.pageChangeCount = 0;
                FramesActivity.this.menuView.setItemSelected(position);
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates, so getItem usually runs once for each
     * position.
     */
    public final class FramesPagerAdapter extends FragmentPagerAdapter {
        public FramesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // Page count equals the number of menu items, which keeps page i and menu item i
            // aligned.
            return FramesActivity.this.menuView.menuItems.size();
        }

        @Override
        public final Fragment getItem(int position) {
            // Page i shows the asset folder of menu item i; sticker pages start with the picker item.
            boolean stickers = FramesActivity.this.parentType.equalsIgnoreCase("stickers");
            // For example, position 1 in sticker mode opens the folder "stickers/" plus
            // stickerTabTitles[1], and the flag passed is true.
            return new ThumbnailPicker(stickers ? "stickers/" + FramesActivity.this.stickerTabTitles[position]
                    : "templates/" + FramesActivity.this.templateFolders[position], stickers);
        }
    }
}
