/*
 * Holds state that the app's screens share through one eagerly built instance, and wraps a single
 * rewarded video ad. Most fields are image-name lists kept in threes per category (Bucket, local,
 * cloud), each with a getter and setter that pass the same list reference in and out. Other fields
 * hold recipe filters, logo data and UI flags. For the ad, initRewardedVideoAd must run first,
 * then loadAd, and isAdLoaded is checked before showAd.
 */
package com.example.yasir.logomakerwithcollageview;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Every getter hands back the stored reference and every setter keeps the caller's reference, so a
 * list changed through one screen is the same object every other reader sees. Nothing here is
 * synchronized, so reads and writes from several threads are not coordinated.
 */
public class SingeltonPattern {

    /**
     * Public fields with no accessors, so callers read and write them directly. All start as null.
     */
    public String ingredientChicken, ingredientTurky, ingredientSeafood, ingredientBread,
            ingredientFruit, ingredientStarch, ingredientPasta, ingredientBeef;
    /**
     * Five display labels, at indices 0 to 4. Index 0 stands for no calorie filter, and the rest
     * rise in steps of 100. Nothing in this class reads the array, and it has no accessor.
     */
    String[] values = {"All recipies", ">100 calories", ">200 calories", ">300 calories", ">400 calories"};
    /**
     * Built once when the class is first loaded. getInstance returns this object, and nothing here
     * ever replaces it.
     */
    private static SingeltonPattern singleton = new SingeltonPattern();
    /**
     * Category lists start as null. A getter returns null until the matching setter has run, so
     * callers must check for null or set the list first.
     */
    ArrayList<String> imgFromBucket, hearts_Bucket, hearts_local, hearts_cloud, iconic_Bucket, iconic_local, iconic_cloud,
            Lifestyle_local, Lifestyle_cloud, Lifestyle_Bucket;
    /**
     * The only collection created up front, so getMap returns an empty list rather than null until
     * setMap replaces it.
     */
    ArrayList<HashMap<String, Object>> map = new ArrayList<>();
    /**
     * Read and written only through getLogoFolder and setLogoFolder. Null until set.
     */
    String logoFolder;
    ArrayList<String> logoTypeArray;
    /**
     * Holds org.json objects as given. No parsing or validation happens here.
     */
    ArrayList<JSONObject> categoriesArray;
    String[] methodArray;
    String[] ingredientsArray;
    /**
     * Defaults to false until setAnimationshowflag stores true.
     */
    boolean animationshowflag;

    /**
     * Package-private with no accessor here, so only code in the same package can read or change
     * it. Defaults to 0.
     */
    int caloriesBudgetIndex;
    /**
     * Stored as strings, not numbers, so any numeric comparison has to parse them first. Both stay
     * null until their setters run.
     */
    String minCalories, maxCalorie;
    /**
     * Defaults to 0 until setTab_position is called, so a reader that runs first sees the first
     * tab.
     */
    int tab_position;
    /**
     * Free-form strings with no checking; whatever the caller stores is returned unchanged.
     */
    String ingredientType;
    String mealType;
    String recipieType;


    /**
     * All the category accessors below follow this shape: return the field as is, or overwrite it
     * with the argument, which may be null.
     */
    public ArrayList<String> getHearts_Bucket() {
        return hearts_Bucket;
    }

    public void setHearts_Bucket(ArrayList<String> hearts_Bucket) {
        this.hearts_Bucket = hearts_Bucket;
    }

    public ArrayList<String> getHearts_local() {
        return hearts_local;
    }

    public void setHearts_local(ArrayList<String> hearts_local) {
        this.hearts_local = hearts_local;
    }

    public ArrayList<String> getHearts_cloud() {
        return hearts_cloud;
    }

    public void setHearts_cloud(ArrayList<String> hearts_cloud) {
        this.hearts_cloud = hearts_cloud;
    }

    public ArrayList<String> getIconic_Bucket() {
        return iconic_Bucket;
    }

    public void setIconic_Bucket(ArrayList<String> iconic_Bucket) {
        this.iconic_Bucket = iconic_Bucket;
    }

    public ArrayList<String> getIconic_local() {
        return iconic_local;
    }

    public void setIconic_local(ArrayList<String> iconic_local) {
        this.iconic_local = iconic_local;
    }

    public ArrayList<String> getIconic_cloud() {
        return iconic_cloud;
    }

    public void setIconic_cloud(ArrayList<String> iconic_cloud) {
        this.iconic_cloud = iconic_cloud;
    }

    public ArrayList<String> getLifestyle_local() {
        return Lifestyle_local;
    }

    public void setLifestyle_local(ArrayList<String> lifestyle_local) {
        Lifestyle_local = lifestyle_local;
    }

    public ArrayList<String> getLifestyle_cloud() {
        return Lifestyle_cloud;
    }

    public void setLifestyle_cloud(ArrayList<String> lifestyle_cloud) {
        Lifestyle_cloud = lifestyle_cloud;
    }

    public ArrayList<String> getLifestyle_Bucket() {
        return Lifestyle_Bucket;
    }

    public void setLifestyle_Bucket(ArrayList<String> lifestyle_Bucket) {
        Lifestyle_Bucket = lifestyle_Bucket;
    }
    //color bucket
    ArrayList<String> Colorful_Bucket, Colorful_local, Colorful_cloud;

    public ArrayList<String> getColorful_local() {
        return Colorful_local;
    }

    public void setColorful_local(ArrayList<String> colorful_local) {
        Colorful_local = colorful_local;
    }

    public ArrayList<String> getColorful_cloud() {
        return Colorful_cloud;
    }

    public void setColorful_cloud(ArrayList<String> colorful_cloud) {
        Colorful_cloud = colorful_cloud;
    }

    public ArrayList<String> getColorful_Bucket() {
        return Colorful_Bucket;
    }

    public void setColorful_Bucket(ArrayList<String> colorful_Bucket) {
        Colorful_Bucket = colorful_Bucket;
    }

    //sports and remaining category buckets
    ArrayList<String> Sports_Bucket, Sports_local, Sports_cloud,
            education_Bucket, education_local, education_cloud,
            food_drink_Bucket, food_drink_local, food_drink_cloud,
            law_Bucket, law_local, law_cloud,
            abstract_Bucket, abstract_local, abstract_cloud,
            animals_birds_Bucket, animals_birds_local, animals_birds_cloud,
            architecture_Bucket, architecture_local, architecture_cloud,
            art_Bucket, art_local, art_cloud,
            barber_Bucket, barber_local, barber_cloud,
            birthday_Bucket, birthday_local, birthday_cloud,
            black_white_Bucket, black_white_local, black_white_cloud,
            creative_Bucket, creative_local, creative_cloud, background_bucket, background_local, background_cloud,
            Alpha_numerics_Bucket, Alpha_numerics_local, Alpha_numerics_cloud,
            Fashion_Bucket, Fashion_local, Fashion_cloud,
            Health_Bucket, Health_local, Health_cloud,
            Business_cloud, Business_bucket, Business_local;
    /**
     * The constructor is public, so new SingeltonPattern() builds a separate object whose fields
     * do not mirror those of the instance from getInstance. Shared state is only seen through
     * getInstance.
     */
    public SingeltonPattern() {
    }


    /**
     * Null until initRewardedVideoAd runs; public, so callers may also replace or clear it
     * directly.
     */
    public RewardedVideoAd mRewardedVideoAd;

    /**
     * Must run before loadAd, isAdLoaded or showAd, which all dereference mRewardedVideoAd without
     * a null check. Repeat calls keep the first instance, so the Context passed first is the one
     * the ad stays bound to.
     */
    public void initRewardedVideoAd(Context context) {
        // The null check makes the call idempotent: once an instance exists, later Context
        // arguments are ignored.
        if (mRewardedVideoAd == null) {
            // Calling MobileAds.getRewardedVideoAdInstance needs a Context, which is why this
            // setup step cannot happen in the field initializer.
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

        }
    }

    /**
     * Starts a load if needed, then attaches a listener. A NullPointerException follows if
     * initRewardedVideoAd has not run.
     */
    public void loadAd(Context context) {
        // isLoaded stays false while a request is still in flight, so calling this again before
        // the first load finishes sends another request.
        if (!mRewardedVideoAd.isLoaded()) {
            // The ad unit id comes from the string resource rewarded_video_ad_id, looked up
            // through the given Context. The request carries the default AdRequest with no extra
            // targeting.
            mRewardedVideoAd.loadAd(context.getResources().getString(R.string.rewarded_video_ad_id),
                    new AdRequest.Builder().build());

        }
        // A new anonymous listener is created and set on every call, so each call swaps in a fresh
        // object. It is set after the load request has been issued rather than before.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {


            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {


            }

            @Override
            public void onRewarded(RewardItem rewardItem) {


            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            // The int argument is the SDK's error code for the failed load. It is received here
            // but not stored anywhere in this class.
            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {


            }
        });


    }

    /**
     * Mirrors mRewardedVideoAd.isLoaded() directly. Like loadAd, it needs initRewardedVideoAd to
     * have run first.
     */
    public boolean isAdLoaded() {
        if (mRewardedVideoAd.isLoaded()) {
            return true;
        }
        return false;
    }


    /**
     * Does nothing when no ad is loaded, so callers get no sign that nothing was shown; check
     * isAdLoaded() first to offer a fallback.
     */
    public void showAd() {
        // The same isLoaded test as isAdLoaded, so showAd and isAdLoaded agree on whether an ad is
        // available at the moment of the call.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }

    }

    /**
     * The Sports trio keeps the same store-and-return rule as the other categories. No list is
     * copied on the way in or out.
     */
    public ArrayList<String> getSports_local() {
        return Sports_local;
    }

    public void setSports_local(ArrayList<String> sports_local) {
        Sports_local = sports_local;
    }

    public ArrayList<String> getSports_cloud() {
        return Sports_cloud;
    }

    public void setSports_cloud(ArrayList<String> sports_cloud) {
        Sports_cloud = sports_cloud;
    }

    public ArrayList<String> getSports_Bucket() {
        return Sports_Bucket;
    }

    public void setSports_Bucket(ArrayList<String> sports_Bucket) {
        Sports_Bucket = sports_Bucket;
    }


    public ArrayList<String> getEducation_Bucket() {
        return education_Bucket;
    }

    public void setEducation_Bucket(ArrayList<String> education_Bucket) {
        this.education_Bucket = education_Bucket;
    }

    public ArrayList<String> getEducation_local() {
        return education_local;
    }

    public void setEducation_local(ArrayList<String> education_local) {
        this.education_local = education_local;
    }

    public ArrayList<String> getEducation_cloud() {
        return education_cloud;
    }

    public void setEducation_cloud(ArrayList<String> education_cloud) {
        this.education_cloud = education_cloud;
    }

    /**
     * The accessor names use Food_Drink, while the fields they touch are food_drink_Bucket,
     * food_drink_local and food_drink_cloud.
     */
    public ArrayList<String> getFood_Drink_Bucket() {
        return food_drink_Bucket;
    }

    public void setFood_Drink_Bucket(ArrayList<String> food_drink_Bucket) {
        this.food_drink_Bucket = food_drink_Bucket;
    }

    public ArrayList<String> getFood_Drink_local() {
        return food_drink_local;
    }

    public void setFood_Drink_local(ArrayList<String> food_drink_local) {
        this.food_drink_local = food_drink_local;
    }

    public ArrayList<String> getFood_Drink_cloud() {
        return food_drink_cloud;
    }

    public void setFood_Drink_cloud(ArrayList<String> food_drink_cloud) {
        this.food_drink_cloud = food_drink_cloud;
    }


    public ArrayList<String> getLaw_Bucket() {
        return law_Bucket;
    }

    public void setLaw_Bucket(ArrayList<String> law_Bucket) {
        this.law_Bucket = law_Bucket;
    }

    public ArrayList<String> getLaw_local() {
        return law_local;
    }

    public void setLaw_local(ArrayList<String> law_local) {
        this.law_local = law_local;
    }

    public ArrayList<String> getLaw_cloud() {
        return law_cloud;
    }

    public void setLaw_cloud(ArrayList<String> law_cloud) {
        this.law_cloud = law_cloud;
    }

    public ArrayList<String> getAbstract_Bucket() {
        return abstract_Bucket;
    }

    public void setAbstract_Bucket(ArrayList<String> abstract_Bucket) {
        this.abstract_Bucket = abstract_Bucket;
    }

    public ArrayList<String> getAbstract_local() {
        return abstract_local;
    }

    public void setAbstract_local(ArrayList<String> abstract_local) {
        this.abstract_local = abstract_local;
    }

    public ArrayList<String> getAbstract_cloud() {
        return abstract_cloud;
    }

    public void setAbstract_cloud(ArrayList<String> abstract_cloud) {
        this.abstract_cloud = abstract_cloud;
    }

    /**
     * The getter and setter say Bucket with a capital B, but the field they read and write is
     * background_bucket.
     */
    public ArrayList<String> getBackground_Bucket() {
        return background_bucket;
    }

    public void setBackground_Bucket(ArrayList<String> background_bucket) {
        this.background_bucket = background_bucket;
    }

    public ArrayList<String> getBackground_local() {
        return background_local;
    }

    public void setBackground_local(ArrayList<String> background_local) {
        this.background_local = background_local;
    }

    public ArrayList<String> getBackground_cloud() {
        return background_cloud;
    }

    public void setBackground_cloud(ArrayList<String> background_cloud) {
        this.background_cloud = background_cloud;
    }


    /**
     * The same reference-sharing rule applies, so clearing the list returned here also clears what
     * later calls to this getter see.
     */
    public ArrayList<String> getAnimals_birds_Bucket() {
        return animals_birds_Bucket;
    }

    public void setAnimals_birds_Bucket(ArrayList<String> animals_birds_Bucket) {
        this.animals_birds_Bucket = animals_birds_Bucket;
    }

    public ArrayList<String> getAnimals_birds_local() {
        return animals_birds_local;
    }

    public void setAnimals_birds_local(ArrayList<String> animals_birds_local) {
        this.animals_birds_local = animals_birds_local;
    }

    public ArrayList<String> getAnimals_birds_cloud() {
        return animals_birds_cloud;
    }

    public void setAnimals_birds_cloud(ArrayList<String> animals_birds_cloud) {
        this.animals_birds_cloud = animals_birds_cloud;
    }


    /**
     * Each call reads or writes the field directly, with no copying or null check.
     */
    public ArrayList<String> getArchitecture_Bucket() {
        return architecture_Bucket;
    }

    public void setArchitecture_Bucket(ArrayList<String> architecture_Bucket) {
        this.architecture_Bucket = architecture_Bucket;
    }

    public ArrayList<String> getArchitecture_local() {
        return architecture_local;
    }

    public void setArchitecture_local(ArrayList<String> architecture_local) {
        this.architecture_local = architecture_local;
    }

    public ArrayList<String> getArchitecture_cloud() {
        return architecture_cloud;
    }

    public void setArchitecture_cloud(ArrayList<String> architecture_cloud) {
        this.architecture_cloud = architecture_cloud;
    }

    /**
     * A null passed to a setter is stored, and the getter then returns null.
     */
    public ArrayList<String> getArt_Bucket() {
        return art_Bucket;
    }

    public void setArt_Bucket(ArrayList<String> art_Bucket) {
        this.art_Bucket = art_Bucket;
    }

    public ArrayList<String> getArt_local() {
        return art_local;
    }

    public void setArt_local(ArrayList<String> art_local) {
        this.art_local = art_local;
    }

    public ArrayList<String> getArt_cloud() {
        return art_cloud;
    }

    public void setArt_cloud(ArrayList<String> art_cloud) {
        this.art_cloud = art_cloud;
    }


    /**
     * Replacing a list through a setter leaves the old list unchanged. Anyone who kept the old
     * reference still holds it.
     */
    public ArrayList<String> getBarber_Bucket() {
        return barber_Bucket;
    }

    public void setBarber_Bucket(ArrayList<String> barber_Bucket) {
        this.barber_Bucket = barber_Bucket;
    }

    public ArrayList<String> getBarber_local() {
        return barber_local;
    }

    public void setBarber_local(ArrayList<String> barber_local) {
        this.barber_local = barber_local;
    }

    public ArrayList<String> getBarber_cloud() {
        return barber_cloud;
    }

    public void setBarber_cloud(ArrayList<String> barber_cloud) {
        this.barber_cloud = barber_cloud;
    }


    /**
     * Only the field is replaced. No other list in this class changes when one of these setters
     * runs.
     */
    public ArrayList<String> getBirthday_Bucket() {
        return birthday_Bucket;
    }

    public void setBirthday_Bucket(ArrayList<String> birthday_Bucket) {
        this.birthday_Bucket = birthday_Bucket;
    }

    public ArrayList<String> getBirthday_local() {
        return birthday_local;
    }

    public void setBirthday_local(ArrayList<String> birthday_local) {
        this.birthday_local = birthday_local;
    }

    public ArrayList<String> getBirthday_cloud() {
        return birthday_cloud;
    }

    public void setBirthday_cloud(ArrayList<String> birthday_cloud) {
        this.birthday_cloud = birthday_cloud;
    }


    /**
     * The names with underscores are used as they stand. The field names match the accessor names
     * apart from the leading capital.
     */
    public ArrayList<String> getBlack_white_Bucket() {
        return black_white_Bucket;
    }

    public void setBlack_white_Bucket(ArrayList<String> black_white_Bucket) {
        this.black_white_Bucket = black_white_Bucket;
    }

    public ArrayList<String> getBlack_white_local() {
        return black_white_local;
    }

    public void setBlack_white_local(ArrayList<String> black_white_local) {
        this.black_white_local = black_white_local;
    }

    public ArrayList<String> getBlack_white_cloud() {
        return black_white_cloud;
    }

    public void setBlack_white_cloud(ArrayList<String> black_white_cloud) {
        this.black_white_cloud = black_white_cloud;
    }


    /**
     * Like the other trios, these fields start as null until a setter runs.
     */
    public ArrayList<String> getCreative_Bucket() {
        return creative_Bucket;
    }

    public void setCreative_Bucket(ArrayList<String> creative_Bucket) {
        this.creative_Bucket = creative_Bucket;
    }

    public ArrayList<String> getCreative_local() {
        return creative_local;
    }

    public void setCreative_local(ArrayList<String> creative_local) {
        this.creative_local = creative_local;
    }

    public ArrayList<String> getCreative_cloud() {
        return creative_cloud;
    }

    public void setCreative_cloud(ArrayList<String> creative_cloud) {
        this.creative_cloud = creative_cloud;
    }


    /**
     * In this group and the next two, the cloud accessors come before the local ones. Each still
     * reaches the field its name gives.
     */
    public ArrayList<String> getAlpha_numerics_Bucket() {
        return Alpha_numerics_Bucket;
    }

    public void setAlpha_numerics_Bucket(ArrayList<String> alpha_numerics_Bucket) {
        Alpha_numerics_Bucket = alpha_numerics_Bucket;
    }

    public ArrayList<String> getAlpha_numerics_cloud() {
        return Alpha_numerics_cloud;
    }

    public void setAlpha_numerics_cloud(ArrayList<String> alpha_numerics_cloud) {
        Alpha_numerics_cloud = alpha_numerics_cloud;
    }

    public ArrayList<String> getAlpha_numerics_local() {
        return Alpha_numerics_local;
    }

    public void setAlpha_numerics_local(ArrayList<String> alpha_numerics_local) {
        Alpha_numerics_local = alpha_numerics_local;
    }


    /**
     * The setters assign to the capitalised field without this., since the lower-case parameter
     * name does not hide it.
     */
    public ArrayList<String> getFashion_Bucket() {
        return Fashion_Bucket;
    }

    public void setFashion_Bucket(ArrayList<String> fashion_Bucket) {
        Fashion_Bucket = fashion_Bucket;
    }

    public ArrayList<String> getFashion_cloud() {
        return Fashion_cloud;
    }

    public void setFashion_cloud(ArrayList<String> fashion_cloud) {
        Fashion_cloud = fashion_cloud;
    }

    public ArrayList<String> getFashion_local() {
        return Fashion_local;
    }

    public void setFashion_local(ArrayList<String> fashion_local) {
        Fashion_local = fashion_local;
    }

    /**
     * Returns and stores the caller's list as is, the same as every other category.
     */
    public ArrayList<String> getHealth_Bucket() {
        return Health_Bucket;
    }

    public void setHealth_Bucket(ArrayList<String> health_Bucket) {
        Health_Bucket = health_Bucket;
    }

    public ArrayList<String> getHealth_cloud() {
        return Health_cloud;
    }

    public void setHealth_cloud(ArrayList<String> health_cloud) {
        Health_cloud = health_cloud;
    }

    public ArrayList<String> getHealth_local() {
        return Health_local;
    }

    public void setHealth_local(ArrayList<String> health_local) {
        Health_local = health_local;
    }

    /**
     * A plain int with no range check, so any value, including a negative one, is stored and
     * returned as given.
     */
    public int getTab_position() {
        return tab_position;
    }

    public void setTab_position(int tab_position) {
        this.tab_position = tab_position;
    }

    /**
     * The Business fields are declared in the order cloud, bucket, local, and the getter for the
     * bucket list uses a lower-case b.
     */
    public ArrayList<String> getBusiness_cloud() {
        return Business_cloud;
    }

    public void setBusiness_cloud(ArrayList<String> business_cloud) {
        Business_cloud = business_cloud;
    }

    public ArrayList<String> getBusiness_bucket() {
        return Business_bucket;
    }

    public void setBusiness_bucket(ArrayList<String> business_bucket) {
        Business_bucket = business_bucket;
    }


    public ArrayList<String> getBusiness_local() {
        return Business_local;
    }

    public void setBusiness_local(ArrayList<String> business_local) {
        Business_local = business_local;
    }

    /**
     * Null until setImgFromBucket runs. No accessor copies or checks the list.
     */
    public ArrayList<String> getImgFromBucket() {
        return imgFromBucket;
    }

    public void setImgFromBucket(ArrayList<String> imgFromBucket) {
        this.imgFromBucket = imgFromBucket;
    }

    /**
     * Returns the live list, so rows added by a caller are seen by every other caller of getMap.
     */
    public ArrayList<HashMap<String, Object>> getMap() {
        return map;
    }

    /**
     * Replaces the empty default list. Passing null makes later getMap calls return null.
     */
    public void setMap(ArrayList<HashMap<String, Object>> map) {
        this.map = map;
    }

    public String getLogoFolder() {
        return logoFolder;
    }

    public void setLogoFolder(String logoFolder) {
        this.logoFolder = logoFolder;
    }

    /**
     * Returns the stored list reference, or null if none has been set.
     */
    public ArrayList<String> getLogoTypeArray() {
        return logoTypeArray;
    }

    public void setLogoTypeArray(ArrayList<String> logoTypeArray) {
        this.logoTypeArray = logoTypeArray;
    }

    /**
     * Returns the same list the setter received. Changes made to its JSONObject entries show up
     * for every holder of that list.
     */
    public ArrayList<JSONObject> getCategoriesArray() {
        return categoriesArray;
    }

    public void setCategoriesArray(ArrayList<JSONObject> categoriesArray) {
        this.categoriesArray = categoriesArray;
    }

    /**
     * Arrays are also shared by reference, so writing into the returned array's elements changes
     * what later callers see.
     */
    public String[] getMethodArray() {
        return methodArray;
    }

    public void setMethodArray(String[] methodArray) {
        this.methodArray = methodArray;
    }

    /**
     * Works the same way as methodArray: the array reference is stored and returned as is.
     */
    public String[] getIngredientsArray() {
        return ingredientsArray;
    }

    public void setIngredientsArray(String[] ingredientsArray) {
        this.ingredientsArray = ingredientsArray;
    }

    /**
     * With no setter call, this returns false, the default for a boolean field.
     */
    public boolean isAnimationshowflag() {
        return animationshowflag;
    }

    public void setAnimationshowflag(boolean animationshowflag) {
        this.animationshowflag = animationshowflag;
    }


    /**
     * The three recipe filter strings are stored and returned without checking, so callers decide
     * what values are allowed.
     */
    public String getIngredientType() {
        return ingredientType;
    }

    public void setIngredientType(String ingredientType) {
        this.ingredientType = ingredientType;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getRecipieType() {
        return recipieType;
    }

    public void setRecipieType(String recipieType) {
        this.recipieType = recipieType;
    }


    /**
     * Returns the string exactly as stored, null included. Callers turn it into a number if they
     * need one.
     */
    public String getMinCalories() {
        return minCalories;
    }

    public void setMinCalories(String minCalories) {
        this.minCalories = minCalories;
    }

    /**
     * Unlike minCalories, the singular name maxCalorie is used for the field, getter and setter.
     */
    public String getMaxCalorie() {
        return maxCalorie;
    }

    public void setMaxCalorie(String maxCalorie) {
        this.maxCalorie = maxCalorie;
    }

    /**
     * No lazy creation or locking is needed, since the instance already exists once class loading
     * has finished.
     */
    public static SingeltonPattern getInstance() {

        return singleton;
    }


    /**
     * Static and protected, so it can be called without the shared instance. It only prints a
     * fixed line to standard output and reads no state.
     */
    protected static void demoMethod() {
        System.out.println("demoMethod for singleton");
    }
}
