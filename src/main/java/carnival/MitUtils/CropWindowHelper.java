package carnival.MitUtils;

import android.graphics.RectF;

import exito.photo.frame.firework.crop.CropImageOptions;
import exito.photo.frame.firework.crop.CropImageView;

/**
 * Holds the crop window rectangle and its size limits. Result limits (minWidth to maxHeight) are
 * divided by scaleX or scaleY before they are compared with the window limits.
 */
public final class CropWindowHelper {

    public float minCropX;
    public float minCropY;
    public float maxCropX;
    public float maxCropY;
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
  // The bounding rectangle of the cropping area.
  public final RectF cropRect = new RectF();
  /**
   * Returned by getCropRect so callers cannot change cropRect through it. Every call overwrites
   * it, so a reference kept by a caller changes on the next call.
   */
  public final RectF cropRectCopy = new RectF();

  /**
   * Scales start at 1 so result limits apply unchanged before setBounds runs. They are divisors,
   * and a zero scale gives Infinity rather than an exception.
   */
  public float scaleX = 1f;
  public float scaleY = 1f;

    /**
     * Tighter of the two caps. For example, maxCropY 800, maxHeight 2000 and scaleY 4 give
     * min(800, 500) = 500.
     */
    public float getMaxCropY() {
    return Math.min(maxCropY, (maxHeight / scaleY));
  }

    public float getMaxCropX() {
    return Math.min(maxCropX, (maxWidth / scaleX));
  }

    /**
     * Stricter of the two floors. For example, minCropY 40, minHeight 400 and scaleY 4 give
     * max(40, 100) = 100.
     */
    public float getMinCropY() {
    return Math.max(minCropY, minHeight / scaleY);
  }

    private boolean isSmallWindow() {
        return !isLargeEnough();
    }

    public float getMinCropX() {
    return Math.max(minCropX, minWidth / scaleX);
  }

    public RectF getCropRect() {
      cropRectCopy.set(cropRect);
      return cropRectCopy;
  }

    public float getScaleY() {
    return scaleY;
  }

    public float getScaleX() {
    return scaleX;
  }

    /**
     * Both sides must reach 100, in the same units as cropRect.
     */
    public boolean isLargeEnough() {
    return cropRect.width() >= 100 &&
        cropRect.height() >= 100;
  }

    /**
     * The hit band is plus or minus touchTolerance across the edge, and strictly between the
     * limits along it. A touch exactly at a limit misses.
     */
    public static boolean isOnVerticalEdge(float x, float y, float verticalEdge,
                                    float lowerLimit, float upperLimit, float touchTolerance) {
    return Math.abs(x - verticalEdge) <= touchTolerance &&
        y > lowerLimit && y < upperLimit;
  }

    /**
     * The int arguments widen to float. These values replace those set by loadOptions.
     */
    public void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void setMinSize(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public static boolean isOnHorizontalEdge(float x, float y, float lowerLimit, float upperLimit, float horizontalEdge, float touchTolerance) {
        return x > lowerLimit && x < upperLimit &&
                Math.abs(y - horizontalEdge) <= touchTolerance;
    }

    /**
     * Call again whenever the image bounds or scale change. Both scales are later used as
     * divisors.
     */
    public void setBounds(float maxCropX, float maxCropY, float scaleX, float scaleY) {
    this.maxCropX = maxCropX;
    this.maxCropY = maxCropY;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }

  /**
   * Leaves maxCropX, maxCropY and the scales unchanged; those come from setBounds.
   */
  public void loadOptions(CropImageOptions options) {
    this.minCropX = options.minCropWindowWidth;
    this.minCropY = options.minCropWindowHeight;
    this.minWidth = options.minCropResultWidth;
    this.minHeight = options.minCropResultHeight;
    this.maxWidth = options.maxCropResultWidth;
    this.maxHeight = options.maxCropResultHeight;
  }

  /**
   * Copies the values. The caller's rect is not kept.
   */
  public void setCropRect(RectF rect) {
    cropRect.set(rect);
  }

  /**
   * @param x            the x-coordinate of the touch point
   * @param y            the y-coordinate of the touch point
   * @param targetRadius the target radius in pixels
   * @param shape        the shape of the crop window
   * @return the move handler for the pressed handle, or null if none was pressed
   */
  public CropWindowMoveHandler getMoveHandler(float x, float y, float targetRadius, CropImageView.CropShape shape) {
      final CropWindowMoveHandler.Type moveType;
    if (shape == CropImageView.CropShape.OVAL) {
      moveType = findOvalHandle(x, y);
    } else {
      // Note: if the touch event overlaps multiple operations, corners are checked first
      // (so if clicking close to a corner, it will resize and not move).
      moveType = findEdgeHandle(x, y, targetRadius);
    }

    // Null means the touch hit no handle, so the caller can ignore the gesture.
    return moveType != null ? new CropWindowMoveHandler(moveType, this, x, y) : null;
  }

    /**
     * Order matters: corners first, then the centre of a small window, then edges, then the
     * centre. In a small window the edge bands can cover the whole inside. For example, 80 wide
     * with radius 48 leaves no touch point free for a move.
     */
    private CropWindowMoveHandler.Type findEdgeHandle(float x, float y, float targetRadius) {
        final CropWindowMoveHandler.Type moveType;
        if (isNearPoint(x, y, cropRect.left, cropRect.top, targetRadius)) {
            // Handle top left corner
            moveType = CropWindowMoveHandler.Type.TOP_LEFT;
    } else if (isNearPoint(x, y, cropRect.right, cropRect.top, targetRadius)) {
      // Handle top right corner
            moveType = CropWindowMoveHandler.Type.TOP_RIGHT;
    } else if (isNearPoint(x, y, cropRect.left, cropRect.bottom, targetRadius)) {
      // Handle bottom left corner
            moveType = CropWindowMoveHandler.Type.BOTTOM_LEFT;
    } else if (isNearPoint(x, y, cropRect.right, cropRect.bottom, targetRadius)) {
      // Handle bottom right corner
            moveType = CropWindowMoveHandler.Type.BOTTOM_RIGHT;
    } else if (isInsideRect(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) && isSmallWindow()) {
            moveType = CropWindowMoveHandler.Type.CENTER;
    } else if (isOnHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.top, targetRadius)) {
      // Handle top edge
            moveType = CropWindowMoveHandler.Type.TOP;
    } else if (isOnHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.bottom, targetRadius)) {
      // Handle bottom edge
            moveType = CropWindowMoveHandler.Type.BOTTOM;
    } else if (isOnVerticalEdge(x, y, cropRect.left, cropRect.top, cropRect.bottom, targetRadius)) {
      // Handle left edge
            moveType = CropWindowMoveHandler.Type.LEFT;
    } else if (isOnVerticalEdge(x, y, cropRect.right, cropRect.top, cropRect.bottom, targetRadius)) {
      // Handle right edge
            moveType = CropWindowMoveHandler.Type.RIGHT;
    } else if (isInsideRect(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) && !isSmallWindow()) {
      // Handle center
            moveType = CropWindowMoveHandler.Type.CENTER;
    } else {
      // Outside every band and outside the rectangle.
      moveType = null;
    }
    return moveType;
  }

  /**
   * Handle generating the appropriate oval crop move type based on the touch location.
   * Oval shape consists of 9 drag functionality that can be sorted out with this simple
   * 3x3 grid:
   * <pre>
   *   left            right
   *  top |------------------------|
   *      | topLeft  top topRight
   *      |                        |
   *      |                        |
   *      | left   center  right
   *      |                        |
   *      |                        |
   *  bot | botLeft  bot botRight  |
   *      |------------------------|
   *
   * </pre>
   */
    private CropWindowMoveHandler.Type findOvalHandle(float x, float y) {
    // Each side is split into sixths: one sixth per corner zone, four sixths in the middle. For
    // example, width 600 gives a left zone below left + 100 and a right zone from left + 500.
    float sixthWidth = cropRect.width() / 6;
    float left = cropRect.left;
    float right = left + sixthWidth * 5;
    float sixthHeight = cropRect.height() / 6;
    float top = cropRect.top;
    float bot = top + sixthHeight * 5;
    CropWindowMoveHandler.Type type;

        // There is no containment test, so every touch maps to some handle, even one far outside
        // the oval. This path never returns null.
        if (x < left + sixthWidth) {
            if (y < top + sixthHeight) {
                type = CropWindowMoveHandler.Type.TOP_LEFT;
      } else if (y < bot) {
                type = CropWindowMoveHandler.Type.LEFT;
      } else {
                type = CropWindowMoveHandler.Type.BOTTOM_LEFT;
      }
        } else if (x < right) {
            if (y < top + sixthHeight) {
                type = CropWindowMoveHandler.Type.TOP;
      } else if (y < bot) {
                type = CropWindowMoveHandler.Type.CENTER;
      } else {
                type = CropWindowMoveHandler.Type.BOTTOM;
      }
    } else {
            if (y < top + sixthHeight) {
                type = CropWindowMoveHandler.Type.TOP_RIGHT;
      } else if (y < bot) {
                type = CropWindowMoveHandler.Type.RIGHT;
      } else {
                type = CropWindowMoveHandler.Type.BOTTOM_RIGHT;
      }
    }
    return type;
  }

  /**
   * Determines if the specified coordinate is near a target coordinate.
   */
    public static boolean isNearPoint(float x, float y, float targetX, float targetY, float targetRadius) {
    // Square hit area, inclusive on all sides.
    return Math.abs(x - targetX) <= targetRadius && Math.abs(y - targetY) <= targetRadius;
  }

    public static boolean isInsideRect(float x, float y, float left, float top, float right, float bottom) {
        // Strict comparisons, so points on the border count as outside.
        return x > left && x < right && y > top && y < bottom;
  }
}
