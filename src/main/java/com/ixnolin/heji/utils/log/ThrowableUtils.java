package com.ixnolin.heji.utils.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ThrowableUtils {
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");

  private ThrowableUtils() {
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  public static String getFullStackTrace(Throwable throwable) {
    List<Throwable> throwableList = new ArrayList<>();
    // The contains check stops on a cause cycle, so each throwable is listed only once.
    while (throwable != null && !throwableList.contains(throwable)) {
      throwableList.add(throwable);
      throwable = throwable.getCause();
    }
    int size = throwableList.size();
    List<String> frames = new ArrayList<>();
    // throwable must be non-null, or the list is empty and get(-1) throws.
    List<String> nextTrace = getStackTraceLines(throwableList.get(size - 1));
    // Goes from the innermost cause (i = size - 1), which is printed first with no prefix, out to
    // the outermost throwable, each one prefixed " Caused by: ".
    for (int i = size; --i >= 0; ) {
      List<String> trace = nextTrace;
      if (i != 0) {
        nextTrace = getStackTraceLines(throwableList.get(i - 1));
        // The inner trace is trimmed against the throwable that wraps it; nextTrace is kept
        // untrimmed for the next step.
        removeCommonFrames(trace, nextTrace);
      } else {
        // The outermost throwable has no wrapper, so it keeps all of its frames.
        nextTrace = trace;
      }
      if (i == size - 1) {
        frames.add(throwableList.get(i).toString());
      } else {
        frames.add(" Caused by: " + throwableList.get(i).toString());
      }
      frames.addAll(trace);
    }
    StringBuilder builder = new StringBuilder();
    for (String frame : frames) {
      builder.append(frame).append(LINE_SEPARATOR);
    }
    return builder.toString();
  }



  /**
   * Returns a list of Strings, one for each "at" line in the throwable's stack
   * trace, as printed by Throwable.printStackTrace().
   *
   * @param throwable the Throwable to inspect
   * @return a list of strings describing each frame line in the stack trace.
   */
  public static List<String> getStackTraceLines(Throwable throwable) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw, true);
    throwable.printStackTrace(pw);
    String stackTrace = sw.toString();
    // StringTokenizer treats the separator as a set of characters and skips empty tokens, so blank
    // lines never appear.
    StringTokenizer tokenizer = new StringTokenizer(stackTrace, LINE_SEPARATOR);
    List<String> frames = new ArrayList<>();
    boolean traceStarted = false;
    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();
      // Determine if the line starts with <whitespace>at
      int at = token.indexOf("at");
      // A frame is a line with only whitespace before its first "at". Once frames have started,
      // the first other line ends the scan, so nested "Caused by" sections and "... n more" lines
      // are left out.
      if (at != -1 && token.substring(0, at).trim().isEmpty()) {
        traceStarted = true;
        frames.add(token);
      } else if (traceStarted) {
        break;
      }
    }
    return frames;
  }

  /**
   * Removes common frames from the cause trace given the two stack traces.
   *
   * @param causeFrames stack trace of a wrapped exception
   * @param wrapperFrames stack trace of the wrapper exception
   */
  public static void removeCommonFrames(List<String> causeFrames, List<String> wrapperFrames) {
    int causeFrameIndex = causeFrames.size() - 1;
    int wrapperFrameIndex = wrapperFrames.size() - 1;
    // Both traces are compared from the bottom, step by step. Matching does not stop at the first
    // difference: any equal pair at the same distance from the bottom is removed.
    while (causeFrameIndex >= 0 && wrapperFrameIndex >= 0) {
      // Remove the frame from the cause trace if it is the same
      // as in the wrapper trace
      String causeFrame = causeFrames.get(causeFrameIndex);
      String wrapperFrame = wrapperFrames.get(wrapperFrameIndex);
      if (causeFrame.equals(wrapperFrame)) {
        causeFrames.remove(causeFrameIndex);
      }
      causeFrameIndex--;
      wrapperFrameIndex--;
    }
  }
}
