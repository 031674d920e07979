package s3transferutility;

import android.content.Context;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

/**
 * Where the public logo bucket lives, and the client that lists it. The endpoint is one setting,
 * the system property s3.endpoint; without it the bucket's own S3 endpoint is used.
 */
public class Util {
    public static final String BUCKET = "ca-apps";

    public static String getEndpoint() {
        return System.getProperty("s3.endpoint", "https://s3.us-east-2.amazonaws.com");
    }

    /**
     * Prefix of every object download URL, for example https://s3.us-east-2.amazonaws.com/ca-apps/
     * followed by a key.
     */
    public static String getBucketUrl() {
        return getEndpoint() + "/" + BUCKET + "/";
    }

    /**
     * The bucket is public, so the client signs nothing; keys are addressed in the path.
     */
    public static AmazonS3Client getS3Client(Context context) {
        AmazonS3Client s3 = new AmazonS3Client(new AnonymousAWSCredentials());
        s3.setEndpoint(getEndpoint());
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        return s3;
    }
}
