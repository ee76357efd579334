/*
 * Immutable value object for one mood: the four ints are set once in the constructor and read
 * through two sets of accessors that return the same fields. equals and hashCode compare all four
 * fields, so two icons are equal only when id, score, drawable and colour all match.
 */
package diary.model;

/**
 * One mood a diary can carry: its id (stored in the diary), its score for the statistics (0 to
 * 9), its drawable and the colour it is tinted with (0 for none). Written in Java so that Kotlin
 * callers can use both the getters and the property form.
 */
public final class MoodIcon {
  private final int id;
  private final int score;
  private final int resId;
  private final int color;

  public MoodIcon(int id, int score, int resId, int color) {
    this.id = id;
    this.score = score;
    this.resId = resId;
    this.color = color;
  }

  public int getId() { return id; }

  public int getScore() { return score; }

  public int getResId() { return resId; }

  public int getColor() { return color; }

  // Other names callers use for the same fields.

  public int id() { return id; }

  public int score() { return score; }

  public int getImageResId() { return resId; }

  public int getIconRes() { return resId; }

  public int getImageColor() { return color; }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MoodIcon)) return false;
    MoodIcon other = (MoodIcon) o;
    return id == other.id && score == other.score && resId == other.resId && color == other.color;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier fold over the fields in declaration order. For id 1, score 2, resId 3
    // and color 4 the result is ((1*31+2)*31+3)*31+4 = 31810.
    int result = id;
    result = 31 * result + score;
    result = 31 * result + resId;
    result = 31 * result + color;
    return result;
  }

  @Override
  public String toString() {
    return "MoodIcon(id=" + id + ", score=" + score + ", resId=" + resId + ", color=" + color + ")";
  }
}
