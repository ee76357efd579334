/*
 * A record of one thread with final fields. frames is a raw List stored as given, so its element
 * types are not checked here and elements come back as Object.
 */
package model;

import java.util.List;

/** A thread of a crash report: its name, its importance and its stack frames, innermost first. */
public final class ThreadRecord {
  private final String name;
  private final int importance;
  private final List frames;

  public ThreadRecord(String name, int importance, List frames) {
    this.name = name;
    this.importance = importance;
    this.frames = frames;
  }

  public String getName() { return name; }

  public int getImportance() { return importance; }

  public List getFrames() { return frames; }

  @Override
  public String toString() {
    return "Thread{name=" + name + ", importance=" + importance + ", frames=" + frames + "}";
  }
}
