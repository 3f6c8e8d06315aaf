package com.zenviren.pyrusservicedesk.sdk.repositories.data_base

import unnamed.AppDatabase
import unnamed.CommandDao
import unnamed.MemberDao
import unnamed.TicketDao

/** The library's database; Room builds its generated SdDatabase_Impl. */
abstract class SdDatabase : AppDatabase() {
    abstract fun ticketDao(): TicketDao

    abstract fun commandDao(): CommandDao

    abstract fun memberDao(): MemberDao
}
