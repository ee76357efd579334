/*
 * Holds fixed, localized seed data for a diary app: lists of diary category names by language and
 * lists of sample entries by language. All of it lives in fields of one Kotlin object, so the data
 * is built once, when the object is first accessed, and every reader gets the same instances. Name
 * lists and entry lists are not linked to each other, and nothing here picks a list by locale, so
 * the caller chooses the field that matches its language. The collections are mutable, so a change
 * made through one reference is seen by every later reader.
 */
package diary.template

object DiaryTemplates {
    /**
     * Each name list has the same seven categories in the same order: travel, life, work, love,
     * baby, mom, pregnancy. So an index picks the same category in every language. For example,
     * index 0 is "旅游日记" here and "Travel Diary" in diaryNamesEn. Adding, removing or reordering a
     * name in one list without doing the same in the others breaks this match.
     */
    @JvmField
    val diaryNamesZhHans = arrayListOf("旅游日记","生活日记","工作日记","爱情日记","宝宝日记","妈妈日记", "孕期日记")
    /**
     * This is the Traditional Chinese version of the list above, with the same seven slots. Index
     * 4 is the baby diary in both lists: "寶寶日記" here and "宝宝日记" above.
     */
    @JvmField
    val diaryNamesZhHant = arrayListOf("旅遊日記","生活日記","工作日記","愛情日記","寶寶日記","媽媽日記", "孕期日記")
    /**
     * This is the English list. Its seven slots line up one to one with the Chinese, Portuguese
     * and Spanish lists, so index 2 is "Work Diary" here and the work diary in each of the others.
     */
    @JvmField
    val diaryNamesEn = arrayListOf("Travel Diary","Life Diary","Work Diary","Love Diary","Baby Diary","Mom Diary", "Pregnancy Diary")
    /**
     * Only five languages have name lists: Simplified and Traditional Chinese, English, Portuguese
     * and Spanish. The sample entries below cover fourteen languages. A caller that needs French,
     * German or Japanese names, for example, finds no list in this object.
     */
    @JvmField
    val diaryNamesPt = arrayListOf("Diário de viagem","Diário de vida","Diário de trabalho","Diário de amor","Diário de bebê","Diário de mãe", "Diário de gravidez")
    /**
     * This is the Spanish list, the last of the name lists. It keeps the shared order, so index 6
     * is the pregnancy diary, "Diario de embarazo", just as index 6 is "Pregnancy Diary" in
     * English.
     */
    @JvmField
    val diaryNamesEs = arrayListOf("Diario de viaje","Diario de vida","Diario de trabajo","Diario de amor","Diario de bebé","Diario de mamá", "Diario de embarazo")

    /**
     * Each sample list holds three HashMaps in the same order: a trip entry, a birthday entry, and
     * an entry whose title is an empty string. Every map has exactly two keys, "title" and
     * "content". Looking up any other key returns null. Code that shows these entries must accept
     * an empty title at index 2 in every language.
     */
    @JvmField
    val sampleEntriesEn = arrayListOf(
        hashMapOf(
            "title" to "First Day of My Travel",
            "content" to "Today we visited many amazing places and many things happened during the whole day."
        ),
        hashMapOf(
            "title" to "My birthday party",
            "content" to "Today was my birthday. So I wanted to record down my best moments..."
        ),
        hashMapOf(
            "title" to "",
            "content" to "Today I am starting over again. One day ay a time, One step, one brea..."
        ),
    )
    /**
     * This is the Traditional Chinese sample list. Its content strings hold \n line breaks between
     * paragraphs, and the third entry uses \n\n for blank lines. A view that drops or collapses
     * newlines would merge the paragraphs into one block.
     */
    @JvmField
    val sampleEntriesZhHant = arrayListOf(
        hashMapOf(
            "title" to "旅行記錄",
            "content" to "今日，也許對大家來說只是一個普普通通的、平平淡淡的日子。但對我來說，這天恰似大寶石般珍貴。為什麼呢？今日我要和爸爸媽媽一齊去我夢寐以求、日思夜想的石牛山瀑布里遨遊。甭提我有多高興了。\n下了車，那里人山人海，幾乎連螞蟻的立足點都找不到。我和爸爸媽媽好不容易擠到售票站，喲！頭髮弄亂了，沒關係。我們做上游覽車，帶著對瀑布的期待，一步步向瀑布逼近。\n“下車了。”司機喊道。我眼巴巴看著那一個個階梯。 “什麼，還要爬樓梯。看來，要看瀑布還要付出代價啊！”我走到一半，一邊喘氣一邊說：“這那是樓梯啊！這階梯凹凸不平的，像好幾個大大巨石拼成的。”爸爸喘氣吁吁地說：“這可是天然構成的哦！”媽媽急忙說：“快走吧！我們快到石牛山瀑布了。”我踏起沉重的腳步，腳下像灌著鉛似的，一步步邁向石牛山瀑布。爸爸自豪地說：“這些是大自然的偉大創舉！”我不禁感嘆：大自然果真是鬼斧神工。石牛山的石頭，一塊平成一塊，水在它們之間流淌。流水和石頭撞出來的聲音，真好聽！讓人不禁想用流水洗一把臉，這清涼的水給被夏日炙烤的人們帶來了一絲涼意。\n那兒怎樣這麼多人，我跑了過去。這是什麼？一位熱心的叔叔說：“這是嶽山，翻過去就是石牛山瀑布了，那洞十分的小，所以也十分危險，一次才能過一個人。什麼，一次才能過一個人，我下巴都快要掉到地上了。我等了十分久，大約過了半個小時，才輪到我。我先爬了過去，果真如哪位叔叔所說，這洞十分小。似乎我稍微移動我的鼻子隨時就會撞到這座山。\n哇-----這兒是石牛山瀑布嗎？這簡直是人間仙境。石牛山瀑布的霧水輕輕地飄在我的臉上，她伸出了一雙溫柔的手，輕輕地撫摸我的臉。我此刻最終明白李白的那句詩句了“飛流直下三千尺，疑是銀河落九天”。石牛山的瀑布飛流而下、一瀉千里。想一條銀色的珍珠項鍊掛在那兒。天邊還襯托著一條彩虹，還有一些花花草草點綴著大地，使石牛山的瀑布充滿生機、活力。\n石牛山瀑布，如同天堂般美麗，如詩如畫。\n此刻，我的心裡流瀉下了一種感受：大自然如同一幅跳躍著歡快音符的樂章。生活中處處存在著美，而是缺少了一雙發現美的眼睛。"
        ),
        hashMapOf(
            "title" to "我的生日聚會",
            "content" to "今天是我的生日，媽媽召集了我所有的朋友組織了一場完美的生日聚會。"
        ),
        hashMapOf(
            "title" to "",
            "content" to "外面早已是漆黑一片，我不由的感慨：“何夜無事？何夜無文章？但只少精神人如吾耳。” 現在感覺好精神啊！真不想睡覺，作業也剛剛寫過，只有過來打打文章吧。\n\n只可惜像我這樣的人又有多少呢？看著窗外感覺很空洞，世界是那麼的安靜，安靜得叫人不自在。我又好像聽到了叫蟲的叫聲，不過這是不可能的，但是我確實聽到了啊。\n\n想來想去我倒可以用書上那句話來解釋：“耳朵裡有不可捉摸的聲響，及遠的又是及近的……” 夜，坐在椅子上，只有身旁的檯燈在陪伴我，看似好像挺寂寞的，但是客廳“滴滴答答”的鐘聲也讓我聽起來感覺是美妙的旋律。真是寂靜啊，爸爸不時的翻翻身打破了這種寂靜…… 如果要是有杯咖啡該多好啊，只可惜沒有。\n\n不過，深夜的寧靜也是很寶貴的。受夠了城市喧嘩與吵鬧，現在再聽聽深夜的寧靜，讓人有種不可言語的感覺，忽悠忽悠……"
        ),
    )
    /**
     * This is the Simplified Chinese sample list. The long trip and night texts match the
     * Traditional list paragraph for paragraph, with the same \n breaks, but the first titles
     * differ in wording: "我的旅游日记" here and "旅行記錄" there.
     */
    @JvmField
    val sampleEntriesZhHans = arrayListOf(
        hashMapOf(
            "title" to "我的旅游日记",
            "content" to "今日，也许对大家来说只是一个普普通通的、平平淡淡的日子。但对我来说，这天恰似大宝石般珍贵。为什么呢？今日我要和爸爸妈妈一齐去我梦寐以求、日思夜想的石牛山瀑布里遨游。甭提我有多高兴了。\n下了车，那里人山人海，几乎连蚂蚁的立足点都找不到。我和爸爸妈妈好不容易挤到售票站，哟！头发弄乱了，没关系。我们做上游览车，带着对瀑布的期待，一步步向瀑布逼近。\n“下车了。”司机喊道。我眼巴巴看着那一个个阶梯。“什么，还要爬楼梯。看来，要看瀑布还要付出代价啊！”我走到一半，一边喘气一边说：“这那是楼梯啊！这阶梯凹凸不平的，像好几个大大巨石拼成的。”爸爸喘气吁吁地说：“这可是天然构成的哦！”妈妈急忙说：“快走吧！我们快到石牛山瀑布了。”我踏起沉重的脚步，脚下像灌着铅似的，一步步迈向石牛山瀑布。爸爸自豪地说：“这些是大自然的伟大创举！”我不禁感叹：大自然果真是鬼斧神工。石牛山的石头，一块平成一块，水在它们之间流淌。流水和石头撞出来的声音，真好听！让人不禁想用流水洗一把脸，这清凉的水给被夏日炙烤的人们带来了一丝凉意。\n那儿怎样这么多人，我跑了过去。这是什么？一位热心的叔叔说：“这是岳山，翻过去就是石牛山瀑布了，那洞十分的小，所以也十分危险，一次才能过一个人。什么，一次才能过一个人，我下巴都快要掉到地上了。我等了十分久，大约过了半个小时，才轮到我。我先爬了过去，果真如哪位叔叔所说，这洞十分小。似乎我稍微移动我的鼻子随时就会撞到这座山。\n哇-----这儿是石牛山瀑布吗？这简直是人间仙境。石牛山瀑布的雾水轻轻地飘在我的脸上，她伸出了一双温柔的手，轻轻地抚摸我的脸。我此刻最终明白李白的那句诗句了“飞流直下三千尺，疑是银河落九天”。石牛山的瀑布飞流而下、一泻千里。想一条银色的珍珠项链挂在那儿。天边还衬托着一条彩虹，还有一些花花草草点缀着大地，使石牛山的瀑布充满生机、活力。\n石牛山瀑布，如同天堂般美丽，如诗如画。\n此刻，我的心里流泻下了一种感受：大自然如同一幅跳跃着欢快音符的乐章。生活中处处存在着美，而是缺少了一双发现美的眼睛。"
        ),
        hashMapOf(
            "title" to "我的生日聚会",
            "content" to "今天是我的生日，妈妈召集了我所有的朋友组织了一场完美的生日聚会。"
        ),
        hashMapOf(
            "title" to "",
            "content" to "外面早已是漆黑一片，我不由的感慨：“何夜无事？何夜无文章？但只少精神人如吾耳。” 现在感觉好精神啊！真不想睡觉，作业也刚刚写过，只有过来打打文章吧。\n\n只可惜像我这样的人又有多少呢？看着窗外感觉很空洞，世界是那么的安静，安静得叫人不自在。我又好像听到了叫虫的叫声，不过这是不可能的，但是我确实听到了啊。\n\n想来想去我倒可以用书上那句话来解释：“耳朵里有不可捉摸的声响，及远的又是及近的……” 夜，坐在椅子上，只有身旁的台灯在陪伴我，看似好像挺寂寞的，但是客厅“滴滴答答”的钟声也让我听起来感觉是美妙的旋律。真是寂静啊，爸爸不时的翻翻身打破了这种寂静…… 如果要是有杯咖啡该多好啊，只可惜没有。\n\n不过，深夜的宁静也是很宝贵的。受够了城市喧哗与吵闹，现在再听听深夜的宁静，让人有种不可言语的感觉，忽悠忽悠……"
        ),
    )
    /**
     * This is the Portuguese sample list. It keeps the three-slot order, so index 1 is the
     * birthday entry here just as it is in every other sample list.
     */
    @JvmField
    val sampleEntriesPt = arrayListOf(
        hashMapOf(
            "title" to "Primeiro dia da minha viagem",
            "content" to "Hoje nós visitamos muitos lugares incriveis e muitas coisas aconteceram durante o dia inteiro."
        ),
        hashMapOf(
            "title" to "Meu party de aniversário.",
            "content" to "Hoie é meu aniversário. Então, eu queria registrar meus melhores..."
        ),
        hashMapOf(
            "title" to "",
            "content" to "Estou começando de novo hoje. Uma vez, ah, hora. Um passo, um..."
        )
    )
    /**
     * This is the Spanish sample list. Like the Portuguese one, its birthday and untitled contents
     * end in "..." instead of a finished sentence, so a preview that adds its own ellipsis would
     * show two.
     */
    @JvmField
    val sampleEntriesEs = arrayListOf(
        hashMapOf(
            "title" to "Primer día de mi viaje",
            "content" to "Hoy visitamos muchos lugares increíbles y sucedieron muchas cosas durante todo el día."
        ),
        hashMapOf(
            "title" to "Mi fiesta de cumpleaños.",
            "content" to "Hoie es mi cumpleaños. Así que quería registrar mi mejor..."
        ),
        hashMapOf(
            "title" to "",
            "content" to "Hoy empiezo de nuevo. Una vez, oh, hora. Un paso, uno ..."
        )
    )

    /**
     * This is the French sample list. French has no name list in this object, so a French caller
     * can take entries from here but must get diary names from somewhere else.
     */
    @JvmField
    val sampleEntriesFr = arrayListOf(
        hashMapOf(
            "title" to "Mon carnet de voyage",
            "content" to "Mon carnet de voyage me permet de me mettre dans ma bulle le temps d’un dessin, laisser une trace de mon vécu, mes émotions, prendre le temps d’observer les petits détails, savourer l’instant présent"
        ),
        hashMapOf(
            "title" to "Ma fête d'anniversaire",
            "content" to "Aujourd'hui, c'était mon anniversaire. J'ai donc voulu enregistrer mes meilleurs moments..."
        ),
        hashMapOf(
            "title" to "",
            "content" to "Aujourd'hui je recommence. Un jour à la fois, un pas, une pause..."
        )
    )
    /**
     * This is the German sample list, with the usual trip, birthday and untitled slots, each with
     * only a title and content.
     */
    @JvmField
    val sampleEntriesDe = arrayListOf(
        hashMapOf(
            "title" to "Erster Tag meiner Reise",
            "content" to "Heute haben wir viele tolle Orte besucht, so viele wundervolle Dinge sind an einem Tag passiert, bis jetzt befinden wir uns in einem Zustand der Verwirrung."
        ),
        hashMapOf(
            "title" to "Meine Geburtstagsfeier",
            "content" to "Heute ist mein Geburtstag, meine Mutter rief alle meine Freunde an, um eine perfekte Geburtstagsfeier zu organisieren."
        ),
        hashMapOf(
            "title" to "",
            "content" to "Langsam wurde mir klar, dass ich den Weg verloren zu haben schien und von meinem ursprünglichen Selbst abdriftete. Es ist Zeit zu finden..."
        )
    )
    /**
     * This is the Japanese sample list. Its content has no spaces between words, so any code that
     * splits content on whitespace would treat a whole sentence as one token.
     */
    @JvmField
    val sampleEntriesJa = arrayListOf(
        hashMapOf(
            "title" to "旅行記録",
            "content" to "今日はたくさんの素晴らしい場所を訪れたので、一日でたくさんの素晴らしいことが起こりました。今まで私たちは混乱状態にありました。"
        ),
        hashMapOf(
            "title" to "私の誕生日パーティー",
            "content" to "今日は私の誕生日です。母は私の友達全員に電話をかけて、完璧な誕生日パーティーを開催しました。"
        ),
        hashMapOf(
            "title" to "",
            "content" to "ゆっくりと、元の自分から離れて、道に迷ったように見えることに気づきました。見つける時が来ました..."
        )
    )
    /**
     * This is the Korean sample list. It keeps the same three-slot layout as every other language.
     */
    @JvmField
    val sampleEntriesKo = arrayListOf(
        hashMapOf(
            "title" to "여행 기록",
            "content" to "오늘 우리는 놀라운 곳을 많이 방문했고 하루에 너무 많은 놀라운 일들이 일어났고 지금까지 우리는 혼란 상태에 있습니다."
        ),
        hashMapOf(
            "title" to "내 생일 파티",
            "content" to "오늘은 내 생일이다. 엄마는 완벽한 생일 파티를 준비하기 위해 내 친구들을 모두 불렀다."
        ),
        hashMapOf(
            "title" to "",
            "content" to "천천히, 나는 원래의 자아에서 표류하면서 길을 잃은 것 같다는 것을 깨달았습니다. 찾을 시간이야..."
        )
    )
    /**
     * This is the Russian sample list. The third entry's content uses «» quotes inside the string
     * literal. They are ordinary characters and need no escaping in Kotlin.
     */
    @JvmField
    val sampleEntriesRu = arrayListOf(
        hashMapOf(
            "title" to "Запись путешествия",
            "content" to "Сегодня мы посетили много удивительных мест, столько чудесного произошло за один день, до сих пор мы находимся в замешательстве."
        ),
        hashMapOf(
            "title" to "Вечеринка в честь моего дня рождения",
            "content" to "Сегодня у меня день рождения, мама позвала всех моих друзей устроить идеальный день рождения."
        ),
        hashMapOf(
            "title" to "",
            "content" to "Постепенно я осознал, что, похоже, сбился с пути, отдаляясь от своего изначального «я». Пора найти ..."
        )
    )
    /**
     * This is the Hindi sample list. It is written in Devanagari and keeps the same keys and slot
     * order as the rest.
     */
    @JvmField
    val sampleEntriesHi = arrayListOf(
        hashMapOf(
            "title" to "यात्रा रिकॉर्ड",
            "content" to "हमने आज कितनी अद्भुत जगहों का दौरा किया, एक दिन में कितनी आश्चर्यजनक चीजें हुईं, हम अब तक असमंजस की स्थिति में हैं।"
        ),
        hashMapOf(
            "title" to "मेरे जन्मदिन की पार्टी",
            "content" to "आज मेरा जन्मदिन है और मेरी माँ ने मेरे सभी दोस्तों को एक साथ परफेक्ट बर्थडे पार्टी के लिए बुलाया।"
        ),
        hashMapOf(
            "title" to "",
            "content" to "धीरे-धीरे, मैंने पाया कि ऐसा लग रहा था कि मैं अपना रास्ता भटक गया हूँ और मूल स्व से दूर और दूर चला गया हूँ। यह खोजने का समय है ..."
        )
    )
    /**
     * This is the Arabic sample list. The strings are stored in Unicode logical order, so showing
     * them right to left is left to the text view and its layout direction, not to this data.
     */
    @JvmField
    val sampleEntriesAr = arrayListOf(
        hashMapOf(
            "title" to "سجلات السفر",
            "content" to "لقد زرنا العديد من الأماكن الرائعة اليوم ، حدثت أشياء كثيرة مذهلة في يوم واحد ، ونحن في حالة من الارتباك حتى الآن."
        ),
        hashMapOf(
            "title" to "حفلة عيد ميلادي",
            "content" to "اليوم عيد ميلادي ودعت أمي جميع أصدقائي معًا لحفلة عيد ميلاد مثالية."
        ),
        hashMapOf(
            "title" to "",
            "content" to "ببطء ، وجدت أنه يبدو أنني ضللت طريقي وانجرفت أبعد وأبعد عن الذات الأصلية. حان الوقت للعثور على ..."
        )
    )
    /**
     * This is the Italian sample list. It keeps the standard three maps, with index 2 untitled.
     */
    @JvmField
    val sampleEntriesIt = arrayListOf(
        hashMapOf(
            "title" to "Registri di viaggio",
            "content" to "Abbiamo visitato così tanti posti meravigliosi oggi, così tante cose incredibili sono accadute in un giorno, siamo in uno stato di confusione fino ad ora."
        ),
        hashMapOf(
            "title" to "La mia festa di compleanno",
            "content" to "Oggi è il mio compleanno e mia madre ha chiamato tutti i miei amici per la festa di compleanno perfetta."
        ),
        hashMapOf(
            "title" to "",
            "content" to "Lentamente, ho scoperto che sembrava di aver perso la mia strada e di essermi allontanato sempre più dal sé originale. È tempo di trovare..."
        )
    )
    /**
     * This is the Indonesian sample list, the last one in the object. Like all fourteen sample
     * lists, it holds three maps, each with a "title" and a "content" key, and only the third has
     * an empty title.
     */
    @JvmField
    val sampleEntriesId = arrayListOf(
        hashMapOf(
            "title" to "Hari Pertama Perjalananku",
            "content" to "Hari ini kami mengunjungi banyak tempat menakjubkan dan banyak hal terjadi sepanjang hari."
        ),
        hashMapOf(
            "title" to "Pesta ulang tahun saya",
            "content" to "Hari ini adalah hari ulang tahunku. Jadi saya ingin merekam momen terbaik saya..."
        ),
        hashMapOf(
            "title" to "",
            "content" to "Hari ini saya memulai lagi. Suatu hari pada suatu waktu, Satu langkah, satu pukulan ..."
        )
    )

}
