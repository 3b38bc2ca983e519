package com.selvivo.vietnammappuzzle.utils;

import com.selvivo.vietnammappuzzle.object.Coordinates;

/**
 * Constants shared across the game.
 */
public class Const {
  // Screen Size
  public static final int SCREEN_WIDTH = 720;
  public static final int SCREEN_HEIGHT = 1280;
  // for status bar
  public static final int MENU_RESUME = 0;
  public static final int MENU_RESET = 1;
  public static final int MENU_QUIT = 2;
  // for level
  public static final int BASIC_SCORE = 20;
  public static final int TRAINING_SCORE = 10;
  public static final int EXPERT_SCORE = 30;
  // for round time
  public static final int ROUND_TIME_TRAINING = 4;
  public static final int ROUND_TIME_BASIC = 9;
  public static final int ROUND_TIME_EXPERT = 14;
  public static final int ADD_TIME = 15;
  // zoom out size
  public static final float ZOOM_OUT_SIZE = 0.35f;

  // coordinates of full stand piece
  public static Coordinates[] mCoordinatesStand = {
      new Coordinates( 63, 96 ), new Coordinates( 153, 96 ), new Coordinates( 153, 274 ),
      new Coordinates( 338, 210 ), new Coordinates( 153, 210 ), new Coordinates( 216, 274 ),
      new Coordinates( 216, 150 ), new Coordinates( 274, 26 ),
  };
  
  // tap parameter
  public static final long THRESHOLD_TAP = 180;
  public static final long THRESHOLD_TAP_RANGE = 30;
  
  // display parameter
  public static Coordinates[] getCoordinates() {
    // Builds a new array on each call, so callers may change it without affecting later calls.
    // mCoordinatesStand, by contrast, is one shared static array.
    return new Coordinates[] {
        new Coordinates( 353, 26 ), new Coordinates( 477, 67 ),
        new Coordinates( 416, 131 ), new Coordinates( 503, 121 ) };
  }

  /**
   * This is an instance field, so reading it needs a Const object. buildSubmitURL does not use it.
   */
  public String URL_SUBMIT = "http://scores.example/vietnammap/score.php?name=%E4%BB%95%E4%BA%8B&score=100&type=1";

}
