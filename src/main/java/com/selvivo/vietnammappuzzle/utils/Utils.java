package com.selvivo.vietnammappuzzle.utils;

import android.content.Context;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * @Description class help for convert coordinates and calculator time
 */
public class Utils {
  
  /**
   * decrease parent positon
   * @param pXY position of world
   * @param pParent parent
   * @return new position
   */
  public static float convertToLocal( float pXY, float pParent ) {
    // Offsets one axis only and ignores parent scale and rotation. A world position of 300 with
    // the parent at 120 gives 180.
    return pXY - pParent;
  }
  
  /**
   * increase parent position
   * @param pX local position
   * @param pParent parent
   * @return new position
   */
  public static float convertToWorld( float pX, float pParent ) {
    // Inverse of convertToLocal: a local 180 with the parent at 120 gives 300.
    return pParent + pX;
  }

  /**
   * @param pTime as string
   * @return Time as second
   */
  public static long convertTimeToSecond( String pTime ) {
    long result;
    int minute = 0, second = 0;
    String[] arTime;
    String pattern = "['\"]";
    // Expects minutes and seconds split by ' and ", so `2' 05"` becomes ["2", " 05"] and gives
    // 125.
    arTime = pTime.split( pattern );
    // negative case
    if( pTime.contains( "-" ) ) {
      // Any '-' anywhere in the text counts as negative and yields 0.
      result = 0;
    }
    else {
      // A parse failure is only printed. Fields parsed so far are kept and the rest stay 0, so
      // `2'` gives 120 and text without a number gives 0.
      try {
        minute = Integer.parseInt( arTime[0].trim() );
        second = Integer.parseInt( arTime[1].trim() );
      }
      catch( Exception e ) {
        e.printStackTrace();
      }
      result = minute * 60 + second;
    }
    return result;
  }
  /**
   * @param timeInSecond : time as second
   * @return real time as string
   */
  public static String convertSecondToTime( long timeInSecond ) {
    long min = timeInSecond / 60;
    long second = timeInSecond % 60;
    // Seconds are not zero-padded and a space follows, so 125 gives `2' 5" `.
    return String.valueOf( min ) + "\' " + second + "\" ";
  }
  /**
   * 
   * @param pTime
   * @return time in hundredths of a second
   */
  public static long convertTimeToHundredths( String pTime ) {
    long result;
    int minute = 0, second = 0;
    String[] arTime;
    String pattern = "['\"]";
    arTime = pTime.split( pattern );
    // negative case
    if( pTime.contains( "-" ) ) {
      result = 0;
    }
    else {
      try {
        minute = Integer.parseInt( arTime[0].trim() );
        second = Integer.parseInt( arTime[1].trim() );
      }
      catch( Exception e ) {
        e.printStackTrace();
      }
      // Result is in hundredths of a second: `2' 05"` gives 12500.
      result = minute * 60 * 100 + second * 100;
    }
    return result;
  }
  /**
   * convert hundredths of a second to minutes and seconds
   */
  public static String convertHundredthsToTime( long time ) {
    long min = time / ( 60 * 100 );
    long second = ( time %( 60 * 100 ) ) / 100 ;
    // Hundredths are dropped, so 12550 gives `2' 5" `.
    return String.valueOf( min ) + "\' " + second + "\" ";
  }
  public static String convertHundredthsToTime( String time ) {
    // Non-numeric text throws NumberFormatException.
    long lngTime = Long.valueOf( time );
    return convertHundredthsToTime( lngTime );
  }
  /**
   * builder URL submit to show rank
   * @param name
   * @param score
   * @param type
   * @return URL
   */
  public static String buildSubmitURL( String name, String score, int type ) {
    // Arguments are concatenated as given, so callers pass them already URL-encoded.
    return "http://203.0.113.10/vietnammap/score.php?name=" + name + "&score=" + score + "&type=" + type;
  }
  /**
   * register event to Google analytic server
   * @param view
   * @param pScreenName
   */
  public static void googleAnalytics( View view, String pScreenName ) {
    // Queued hits are sent before the tracker context is switched; view must be non-null.
    EasyTracker.getInstance().dispatch();
    EasyTracker.getInstance().setContext( view.getContext() );
    EasyTracker.getTracker().trackView( pScreenName );
  }
  /**
   * register event to Google analytic server
   * @param context
   * @param pScreenName
   */
  public static void googleAnalyticsAndengine( Context context, String pScreenName ) {
    EasyTracker.getInstance().dispatch();
    EasyTracker.getInstance().setContext( context );
    EasyTracker.getTracker().trackView( pScreenName );
  }

}
