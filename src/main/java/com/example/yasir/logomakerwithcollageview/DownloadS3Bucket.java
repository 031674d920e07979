/*
 * Lists the PNG keys under one folder of the S3 bucket and stores them in a shared singleton list
 * that is chosen by the folder name. The constructor sets up the client and, when a network
 * connection is active, starts GetFileListTask. The listing runs on a background thread, and the
 * result is stored on the main thread in onPostExecute, so callers see the new list only after
 * that step has run. With no connection, only a toast is shown and nothing is stored.
 * DownloadImageClass, for example, passes BACKGROUNDS or NEWBACKGROUND and then reads the
 * background list.
 */
package com.example.yasir.logomakerwithcollageview;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import s3transferutility.Util;

public class DownloadS3Bucket {



    String mFolderName;
    private TransferUtility transferUtility;
    private AmazonS3Client s3;
    private SimpleAdapter simpleAdapter;
    private ArrayList<HashMap<String, Object>> transferRecordMaps;

    Context mContext;
    boolean mstart;
    SingeltonPattern sp;
    String name_of_folder;
    File folder;
    /**
     * initData runs before the network check, so the S3 client exists even when no listing starts.
     * mFolderName is set before the task starts because doInBackground reads it to build the key
     * prefix.
     */
    public DownloadS3Bucket(Context context,boolean start,String foldername) {

        mContext=context;
        initData();

        mstart=start;
        mFolderName=foldername;
        if(isNetworkAvailable()) {
            new GetFileListTask().execute();
        }
        else{
            Toast.makeText(mContext, "No internet connection", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Needs mContext to be set first, since the client is built from it.
     */
    private void initData() {
        s3 = Util.getS3Client(mContext);


        transferRecordMaps = new ArrayList<HashMap<String, Object>>();
    }

    public void execute() {
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Each instance runs one listing. paths stays null unless the listing call succeeded, and
     * onPostExecute uses that null to tell a failure from a success.
     */
    public class GetFileListTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog dialog;
        ArrayList<String> paths;
        private List<S3ObjectSummary> s3ObjList;



        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Asks for keys that start with android/ followed by the folder name, for example
                // android/BACKGROUNDS/1.png for BACKGROUNDS. A single listObjects call returns one
                // page of results, up to 1000 keys by default. If it throws, paths and sp are
                // never assigned.
                s3ObjList = s3.listObjects(Util.BUCKET, "android/" + mFolderName).getObjectSummaries();
                // Cleared so that keys from an earlier listing are not kept beside the new ones.
                transferRecordMaps.clear();
                sp=SingeltonPattern.getInstance();
                paths=new ArrayList<String>();
                for (S3ObjectSummary summary : s3ObjList) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("key", summary.getKey());
                    // Keeps only keys that contain both the folder path and .png. A folder marker
                    // such as android/BACKGROUNDS/ or a .jpg file is dropped. Each kept key goes
                    // into transferRecordMaps and paths in the same order.
                    if(map.get("key").toString().contains("android/"+mFolderName)&&(map.get("key").toString().contains(".png")))
                    {
                        transferRecordMaps.add(map);
                        paths.add(summary.getKey());
                        System.out.println("path" + map.get("key").toString());
                    }


                }
            } catch (final AmazonClientException ex) {
            }



            return null;
        }







        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Void result) {


            // paths is null only when the listing threw before it was assigned. An empty list
            // still counts as success and is stored, so callers then see zero keys.
            if (paths != null) {

                // Names are matched exactly and are case-sensitive. BUSINESS fills both the alpha
                // numerics list and the background list. BACKGROUNDS, OVERLAY and NEWBACKGROUND
                // fill only the background list. Every other name tested here fills only the alpha
                // numerics list, and a name not tested stores nothing.
                if (mFolderName.contentEquals("BUSINESS"))
                {
                    sp.setAlpha_numerics_Bucket(paths);
                    sp.setBackground_Bucket(paths);
                }
                else if (mFolderName.contentEquals("localBusiness")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("BACKGROUNDS"))
                    sp.setBackground_Bucket(paths);
                else if (mFolderName.contentEquals("localAbstract")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localAlphanumeric")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localAnimalBirds")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localArchitecture")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localArt")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localBarber")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localBirthday")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localBlackWhite")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localColorful")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localCreative")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localEducation")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localFashion")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localFoodDrink")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localHealthFitness")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localHeart")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localIconic")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localLawAttorney")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localLifeStyle")) {
                    sp.setAlpha_numerics_Bucket(paths);
                } else if (mFolderName.contentEquals("localSports")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("HEALTH")) {
                        sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("FASHION")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("ALPHANUMERICS")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("SPORTS")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("COLOURFUL")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("LIFESTYLE")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("ICONIC")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("HEARTS")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("ABSTRACT")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("ANIMALSBIRDS")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("ARCHITECTURE")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("ART")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("BARBER")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("BIRTHDAY")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("BLACKANDWHITE")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("CREATIVE")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("EDUCATION")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("FOODANDDRINK")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }
                else if (mFolderName.contentEquals("LAW")) {
                    sp.setAlpha_numerics_Bucket(paths);
                }

                else if(mFolderName.contentEquals("OVERLAY"))
                {
                    sp.setBackground_Bucket(paths);
                }
                else if(mFolderName.contentEquals("NEWBACKGROUND"))
                {
                    sp.setBackground_Bucket(paths);
                }

            }
            else
            {

                // onPostExecute runs on the main thread, so the toast can be shown here.
                Toast.makeText(mContext, "Unable to get Logos from Cloud. Please try again", Toast.LENGTH_LONG).show();
            }
            // Logs null after a failed listing.
            Log.d("cloud_images", "" + paths);
        }
    }
}
