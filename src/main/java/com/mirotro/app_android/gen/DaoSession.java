/*
 * Holds one DAO per table for a single unit of work against the database. The constructor copies
 * each DaoConfig registered by DaoMaster and gives the copy an identity scope of the requested
 * type. It then builds the DAO from that copy and registers the DAO under its entity class, so the
 * inherited generic methods can route an entity object to the right table. The getters hand out
 * the same DAO instances for the session's lifetime.
 */
package com.mirotro.app_android.gen;

import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.entity.ComplaintBean2;
import com.mirotro.app_android.entity.ConversationBean2;
import com.mirotro.app_android.entity.DeviceBean;
import com.mirotro.app_android.entity.GoodsBean;
import com.mirotro.app_android.entity.MessageBean2;
import com.mirotro.app_android.entity.MessageChatBean2;
import com.mirotro.app_android.entity.NoticeBean2;
import com.mirotro.app_android.entity.PayBean2;
import com.mirotro.app_android.entity.RepairBean2;
import com.mirotro.app_android.entity.SummaryBean;
import com.mirotro.app_android.entity.SysParamBean2;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configurations; each owns its own identity
     * scope, so entity caches are not shared between sessions.
     */
    private final DaoConfig accessDeviceConfig;
    private final DaoConfig accessRightConfig;
    private final DaoConfig cartGoodsConfig;
    private final DaoConfig complaintConfig;
    private final DaoConfig conversationConfig;
    private final DaoConfig messageChatConfig;
    private final DaoConfig msgConfig;
    private final DaoConfig msgNumberConfig;
    private final DaoConfig noticeConfig;
    private final DaoConfig payConfig;
    private final DaoConfig repairConfig;
    private final DaoConfig sysParamConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters, so all callers of one
     * session share these instances.
     */
    private final AccessDeviceBeanDao accessDeviceBeanDao;
    private final AccessRightBeanDao accessRightBeanDao;
    private final CartGoodsBeanDao cartGoodsBeanDao;
    private final ComplaintBeanDao complaintBeanDao;
    private final ConversationBeanDao conversationBeanDao;
    private final MessageChatBeanDao messageChatBeanDao;
    private final MsgBeanDao msgBeanDao;
    private final MsgNumberBeanDao msgNumberBeanDao;
    private final NoticeBeanDao noticeBeanDao;
    private final PayBeanDao payBeanDao;
    private final RepairBeanDao repairBeanDao;
    private final SysParamBeanDao sysParamBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning is needed because the master's DaoConfig is shared by every session;
        // initialising the identity scope on it directly would let sessions see each other's
        // cached entities. A missing map entry gives a NullPointerException here.
        accessDeviceConfig = daoConfigMap.get(AccessDeviceBeanDao.class).clone();
        // The type decides caching: Session keeps loaded entities keyed by id, while None keeps
        // none, so each load builds a new object.
        accessDeviceConfig.initIdentityScope(type);

        accessRightConfig = daoConfigMap.get(AccessRightBeanDao.class).clone();
        accessRightConfig.initIdentityScope(type);

        cartGoodsConfig = daoConfigMap.get(CartGoodsBeanDao.class).clone();
        cartGoodsConfig.initIdentityScope(type);

        complaintConfig = daoConfigMap.get(ComplaintBeanDao.class).clone();
        complaintConfig.initIdentityScope(type);

        conversationConfig = daoConfigMap.get(ConversationBeanDao.class).clone();
        conversationConfig.initIdentityScope(type);

        messageChatConfig = daoConfigMap.get(MessageChatBeanDao.class).clone();
        messageChatConfig.initIdentityScope(type);

        msgConfig = daoConfigMap.get(MsgBeanDao.class).clone();
        msgConfig.initIdentityScope(type);

        msgNumberConfig = daoConfigMap.get(MsgNumberBeanDao.class).clone();
        msgNumberConfig.initIdentityScope(type);

        noticeConfig = daoConfigMap.get(NoticeBeanDao.class).clone();
        noticeConfig.initIdentityScope(type);

        payConfig = daoConfigMap.get(PayBeanDao.class).clone();
        payConfig.initIdentityScope(type);

        repairConfig = daoConfigMap.get(RepairBeanDao.class).clone();
        repairConfig.initIdentityScope(type);

        sysParamConfig = daoConfigMap.get(SysParamBeanDao.class).clone();
        sysParamConfig.initIdentityScope(type);

        // The configs must be cloned and scoped before this point, because each DAO takes its
        // config, including the identity scope, at construction; passing this links the DAO back
        // to the session.
        accessDeviceBeanDao = new AccessDeviceBeanDao(accessDeviceConfig, this);
        accessRightBeanDao = new AccessRightBeanDao(accessRightConfig, this);
        cartGoodsBeanDao = new CartGoodsBeanDao(cartGoodsConfig, this);
        complaintBeanDao = new ComplaintBeanDao(complaintConfig, this);
        conversationBeanDao = new ConversationBeanDao(conversationConfig, this);
        messageChatBeanDao = new MessageChatBeanDao(messageChatConfig, this);
        msgBeanDao = new MsgBeanDao(msgConfig, this);
        msgNumberBeanDao = new MsgNumberBeanDao(msgNumberConfig, this);
        noticeBeanDao = new NoticeBeanDao(noticeConfig, this);
        payBeanDao = new PayBeanDao(payConfig, this);
        repairBeanDao = new RepairBeanDao(repairConfig, this);
        sysParamBeanDao = new SysParamBeanDao(sysParamConfig, this);

        // Keys are entity classes, not DAO classes. For example, a GoodsBean passed to the
        // session's generic insert is written through cartGoodsBeanDao, and an entity class not
        // listed here has no DAO to route to.
        registerDao(DeviceBean.class, accessDeviceBeanDao);
        registerDao(AccessRightBean2.class, accessRightBeanDao);
        registerDao(GoodsBean.class, cartGoodsBeanDao);
        registerDao(ComplaintBean2.class, complaintBeanDao);
        registerDao(ConversationBean2.class, conversationBeanDao);
        registerDao(MessageChatBean2.class, messageChatBeanDao);
        registerDao(MessageBean2.class, msgBeanDao);
        registerDao(SummaryBean.class, msgNumberBeanDao);
        registerDao(NoticeBean2.class, noticeBeanDao);
        registerDao(PayBean2.class, payBeanDao);
        registerDao(RepairBean2.class, repairBeanDao);
        registerDao(SysParamBean2.class, sysParamBeanDao);
    }
    
    /**
     * Returns the DAO built in the constructor; every call on this session gives the same object.
     */
    public AccessDeviceBeanDao getAccessDeviceBeanDao() {
        return accessDeviceBeanDao;
    }

    public AccessRightBeanDao getAccessRightBeanDao() {
        return accessRightBeanDao;
    }

    public CartGoodsBeanDao getCartGoodsBeanDao() {
        return cartGoodsBeanDao;
    }

    public ComplaintBeanDao getComplaintBeanDao() {
        return complaintBeanDao;
    }

    public ConversationBeanDao getConversationBeanDao() {
        return conversationBeanDao;
    }

    public MessageChatBeanDao getMessageChatBeanDao() {
        return messageChatBeanDao;
    }

    public MsgBeanDao getMsgBeanDao() {
        return msgBeanDao;
    }

    public MsgNumberBeanDao getMsgNumberBeanDao() {
        return msgNumberBeanDao;
    }

    public NoticeBeanDao getNoticeBeanDao() {
        return noticeBeanDao;
    }

    public PayBeanDao getPayBeanDao() {
        return payBeanDao;
    }

    public RepairBeanDao getRepairBeanDao() {
        return repairBeanDao;
    }

    public SysParamBeanDao getSysParamBeanDao() {
        return sysParamBeanDao;
    }

}
