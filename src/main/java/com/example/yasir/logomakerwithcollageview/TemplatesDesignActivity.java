/*
 * Collects a company name, an optional tagline and a logo category, then opens the template screen
 * with those values. onCreate builds the category label list and wires two buttons. The categories
 * button calls showCatDialog, which shows a grid of icon-and-label cells built by CategoryAdapter.
 * Tapping a cell stores its position in selectedCategory, writes its label onto tvCategories and
 * sets cat_selected. The show-templates button reads that state and goes on only once a category
 * is picked and the name is not empty.
 */
package com.example.yasir.logomakerwithcollageview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TemplatesDesignActivity extends AppCompatActivity {

    TextView tvCategories;
    ArrayList<String> categories;
    GridView gvDesigns;
    /**
     * Public static drawable ids, which other classes can reach as TemplatesDesignActivity.logos
     * without an instance.
     */
    public static   Integer[] logos = {
            R.drawable.ic_3,
            R.drawable.ic_5,
            R.drawable.ic_6,
            R.drawable.ic_7,
            R.drawable.ic_8,
            R.drawable.ic_10,
            R.drawable.ic_11,
            R.drawable.ic_12,
            R.drawable.ic_20,
            R.drawable.ic_33,
            R.drawable.ic_34,
            R.drawable.ic_35,
            R.drawable.ic_37,
            R.drawable.ic_38,
            R.drawable.ic_39,
            R.drawable.ic_40,
            R.drawable.ic_46_01,
            R.drawable.ic_51_01,
            R.drawable.ic_52_01,
            R.drawable.ic_53_01,
            R.drawable.ic_54_01,
            R.drawable.ic_55_01,
            R.drawable.ic_56_01
    };


  /**
   * One icon per category, matched to the categories list by position: index 2 here is the fashion
   * drawable and index 2 there is "Fashion". Both hold twenty entries, and CategoryAdapter indexes
   * this array with positions counted from the label list, so the two must keep the same order and
   * length.
   */
  public   int[] cat_icons = {R.drawable.business, R.drawable.food_drink,R.drawable.fashion,
          R.drawable.creative,
          R.drawable.education, R.drawable.birthday,R.drawable.lifestyle,
          R.drawable.iconic,
          R.drawable.heart , R.drawable.abstracts,R.drawable.art, R.drawable.animal,
          R.drawable.alpha , R.drawable.health,R.drawable.sports, R.drawable.colorful,
          R.drawable.architecture , R.drawable.blackwhite,R.drawable.law, R.drawable.barber};

    /**
     * Grid position of the last category tapped in the dialog; it only has meaning once
     * cat_selected is true.
     */
    int selectedCategory;
    SingeltonPattern singeltonPattern = SingeltonPattern.getInstance();
    boolean cat_selected = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_templates_design);
        // Labels in display order; a label's index here is the value sent as "pos" and passed to
        // setTab_position.
        categories = new ArrayList<>();
        categories.add("Business");
        categories.add("Food & Drink");
        categories.add("Fashion");
        categories.add("Creative");
        categories.add("Education");
        categories.add("Birthday");
        categories.add("Lifestyle");
        categories.add("Iconic");
        categories.add("Hearts");
        categories.add("Abstract");
        categories.add("Art");
        categories.add("Animal & Birds");
        categories.add("Alphanumerics");
        categories.add("Health");
        categories.add("Sports");
        categories.add("Colourful");
        categories.add("Architechture");
        categories.add("Black & White");
        categories.add("Law");
        categories.add("Barber");
        final EditText etCompanyName = findViewById(R.id.etCompanyName);
        final EditText etTagline = findViewById(R.id.etTagline);
        tvCategories = findViewById(R.id.btnCategories);
        findViewById(R.id.btnCategories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCatDialog();
            }
        });


       findViewById(R.id.btnShowTemplates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-empty name and a picked category; the tagline may be empty. Picking
                // "Fashion" sends pos 2 along with the typed name and tagline.
                if (!TextUtils.isEmpty(etCompanyName.getText().toString()) && cat_selected ==true) {
                    startActivity(new Intent(TemplatesDesignActivity.this, TemplateFragmentActivity.class).putExtra("pos", selectedCategory).putExtra("cname",etCompanyName.getText().toString()).putExtra("tagline",etTagline.getText().toString()));
                    singeltonPattern.setTab_position(selectedCategory);
                } else if (TextUtils.isEmpty(etCompanyName.getText().toString())) {
                    Toast.makeText(TemplatesDesignActivity.this, "Please enter your company name ", Toast.LENGTH_SHORT).show();

                } else if (!cat_selected) {
                    Toast.makeText(TemplatesDesignActivity.this, "Please Select Category ", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Kept in a field so the item listener, an inner class, can dismiss it after a pick.
     */
    Dialog newdialog;

    public void showCatDialog(){


        // Inflated without a parent because the dialog supplies its own window through
        // setContentView.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.category_layout, null);
        newdialog = new Dialog(this);
        newdialog.setCancelable(true);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        newdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final GridView gvCat = dialogView.findViewById(R.id.cat_recycler);
        gvCat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the label list directly, so selectedCategory and the label
                // shown stay in step.
                selectedCategory = position;
                tvCategories.setText(categories.get(position));
                newdialog.dismiss();
                cat_selected = true;

            }
        });
      gvCat.setAdapter(new CategoryAdapter(TemplatesDesignActivity.this,categories,cat_icons));

        newdialog.setContentView(dialogView);
        newdialog.show();

    }


    /**
     * Returns the position itself as the id.
     */
    public long getItemId(int position) {
        return position;
    }


       /**
        * Supplies one grid cell per category name. getCount follows the name list, so the icon
        * array must be at least as long.
        */
       public   class CategoryAdapter extends BaseAdapter{
        private Context context;
        public ArrayList<String> category_names;
        int[] cat_icons;
        String imageURL;

        public CategoryAdapter(Context context,ArrayList<String> category_names,int[] cat_icons) {
            this.context = context;
            this.category_names = category_names;
            this.cat_icons = cat_icons;
        }


        @Override
        public int getCount() {
            return category_names.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the name.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }



           @Override
           public View getView(int position, View row, ViewGroup parent) {
               Context context1 = parent.getContext();
               // A new row is inflated on each call; the row passed in is replaced rather than
               // reused.
               row = LayoutInflater.from(context1).inflate(R.layout.categroy_item, parent, false);
               viewHolder = new ViewHolder(row);
               viewHolder.image = row.findViewById(R.id.iv_cat);
               viewHolder.text = row.findViewById(R.id.tv_cat);
               // Glide loads the drawable id into the cell's image view.
               Glide.with(context1).load(cat_icons[position]).into(viewHolder.image);
               viewHolder.text.setText(category_names.get(position));
               return row;
           }
           ViewHolder viewHolder;
    }

    /**
     * Holds a cell's image and text. The constructor only passes the row to the RecyclerView base,
     * and getView fills both fields afterwards.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public TextView text;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
