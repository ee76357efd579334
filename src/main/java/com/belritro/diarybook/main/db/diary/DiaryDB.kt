/*
 * Room database base whose only abstract method supplies the diary DAO.
 */
package com.belritro.diarybook.main.db.diary

import androidx.room.RoomDatabase
import dao.DiaryDao

abstract class DiaryDB : RoomDatabase() {
    abstract fun diaryDao(): DiaryDao
}
