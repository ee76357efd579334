/*
 * Copies the system display's xdpi onto the system and application DisplayMetrics, then onto each
 * non-null DisplayMetrics held in a field of the system Resources object or its superclasses. The
 * first run finds those fields by reflection and caches them in the shared static
 * ScreenAdapter.metricsFields. Later runs skip the search and go through the cache.
 */
package app.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.evlezo.AppContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import screen.ScreenAdapter;

public final class DensityOverrideTask implements Runnable {

  public DensityOverrideTask() {
  }

  @Override public final void run() {
    Resources system = Resources.getSystem();
    DisplayMetrics systemMetrics = Resources.getSystem().getDisplayMetrics();
    DisplayMetrics metrics = system.getDisplayMetrics();

    // xdpi is read once, before any write, so every target below gets the same value.
    float currentXdpi = systemMetrics.xdpi;
    metrics.xdpi = currentXdpi;
    // Apply the same xdpi to the application's resources.
    Context context = AppContext.getApp();
    Resources projectResources = context.getResources();
    DisplayMetrics metrics2 = projectResources.getDisplayMetrics();
    metrics2.xdpi = currentXdpi;

    // Null means no search has run yet; a non-null list, even an empty one, takes the cached path
    // and the search is not repeated.
    ArrayList displayMetricsFields = ScreenAdapter.metricsFields;
      if (displayMetricsFields == null) {
        Field[] fields;
          Class clazz;
          displayMetricsFields = new ArrayList();
          // Stored before the walk, so the list filled below becomes the cache for every later
          // run.
          ScreenAdapter.metricsFields = displayMetricsFields;
          clazz = system.getClass();
        // Walk up the class hierarchy and cache every field holding DisplayMetrics.
        for(fields = clazz.getDeclaredFields();fields != null && fields.length > 0; fields = clazz.getDeclaredFields()) {
          Field[] temp = fields;
          int count = fields.length;
          for(int index = 0; index < count; ++index) {
            Field field = temp[index];
            Class type = field.getType();
            Class target = DisplayMetrics.class;
              // Matches fields declared as DisplayMetrics or any supertype such as Object; a value
              // that is not a DisplayMetrics fails the cast and the catch skips it.
              boolean matches = type.isAssignableFrom(target);
              if (matches) {
                field.setAccessible(true);
                try {
                  Object data = field.get(system);
                  DisplayMetrics fieldValue = (DisplayMetrics) data;
                  // Only fields that are non-null on this first run are cached; a field that is
                  // null now is never revisited.
                  if(fieldValue != null){
                    displayMetricsFields.add(field);
                    fieldValue.xdpi = currentXdpi;
                  }
                } catch (Exception ignored) {
                }

              }
          }
            // The walk ends when there is no superclass, or sooner when the loop header meets a
            // class with no declared fields.
            clazz = clazz.getSuperclass();
            if (clazz == null) {
              return;
            }
        }

      } else {
        Iterator iterator = displayMetricsFields.iterator();

        while (true) {
          Object field;
          while (true) {
            if (!iterator.hasNext()) {
              return;
            }

            field = iterator.next();
            try {
              // The field is read again on each run, so a DisplayMetrics object replaced since
              // caching still gets updated.
              Object value = ((Field) field).get(system);
              DisplayMetrics fieldMetrics = (DisplayMetrics) value;
              if (fieldMetrics != null) {
                fieldMetrics.xdpi = currentXdpi;
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }

  }

}
