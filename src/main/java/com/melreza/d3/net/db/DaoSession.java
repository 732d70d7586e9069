/*
 * Builds one DAO per table over the master's database. Each DAO gets a cloned config with this
 * session's identity scope, so cached entities are not shared between sessions. Callers reach DAOs
 * through the getters, which return the instances created here.
 */
package com.melreza.d3.net.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * MsgList is kept by two DAOs (EquipmentChatListDao and MsgListDao); the session's generic
 * entity methods reach the one registered last, EquipmentChatListDao. Use the getters.
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig equipmentDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig msgListDaoConfig;
    private final DaoConfig equipmentChatListDaoConfig;

    private final EquipmentDao equipmentDao;
    private final MessageDao messageDao;
    private final MsgListDao msgListDao;
    private final EquipmentChatListDao equipmentChatListDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope. Scope None sets up no cache, so
        // each load reads the database.
        equipmentDaoConfig = daoConfigMap.get(EquipmentDao.class).clone();
        equipmentDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        msgListDaoConfig = daoConfigMap.get(MsgListDao.class).clone();
        msgListDaoConfig.initIdentityScope(type);

        equipmentChatListDaoConfig = daoConfigMap.get(EquipmentChatListDao.class).clone();
        equipmentChatListDaoConfig.initIdentityScope(type);

        // Each DAO is built after its config because it takes both the config and this session.
        equipmentDao = new EquipmentDao(equipmentDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        msgListDao = new MsgListDao(msgListDaoConfig, this);
        equipmentChatListDao = new EquipmentChatListDao(equipmentChatListDaoConfig, this);

        registerDao(Equipment.class, equipmentDao);
        registerDao(Message.class, messageDao);
        // These two registrations use the same entity class. Swapping them would send the generic
        // MsgList methods to the MSG_LIST table instead.
        registerDao(MsgList.class, msgListDao);
        registerDao(MsgList.class, equipmentChatListDao);
    }

    public EquipmentDao getEquipmentDao() {
        return equipmentDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MsgListDao getMsgListDao() {
        return msgListDao;
    }

    public EquipmentChatListDao getEquipmentChatListDao() {
        return equipmentChatListDao;
    }

}
