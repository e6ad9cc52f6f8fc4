/*
 * Sets up the game's shared resources and drives a loading screen until a texture atlas is ready.
 * create builds three FreeType fonts, loads ten sound effects, fills the list of Persona records
 * and queues the atlas on an AssetManager. render then advances that manager each frame and draws
 * a loading label on its own Stage. When loading finishes, render stores the atlas in a static
 * field and switches to ScreenIntro. soundMachine maps a Situations value to a sound effect or a
 * streamed music track, and setSoundEnable mutes or unmutes both kinds.
 */
package com.teldefen.poet;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class Poet extends Game {
    public final int COUNT = 20;

    /**
     * Same value as the width of the FitViewport used for the loading stage.
     */
    public static final int WIDTH = 1920;

    /**
     * Static and mutable, so one value is shared by every reader for the life of the process.
     */
    public static boolean isShowPortret = true; // настройка хелпера в игре

    // шрифты
    public static BitmapFont fontMain;
    /**
     * Fonts and atlas are public static fields; each holds null until create (or, for the atlas,
     * the end of loading) assigns it.
     */
    public static BitmapFont fontLetter;
    public static BitmapFont fontHelp;
    // пакет с графикой
    public static TextureAtlas atlas;

    // массив с данными для каждой личности
    public Array<Persona> persona = new Array<Persona>();
    // картотека
    public Cartoteka poema = new Cartoteka();
    // включен ли звук
    private boolean isSound = true;
    // флаг запуска анимации с ожиданием затрузки из AssetManager
    private boolean isReady = false;

    // AssetManager для ассинхронной загрузки текстуры пакета
    private AssetManager manager;
    /**
     * Used only for the loading label; once isReady is set, render stops acting on it and drawing
     * it.
     */
    private Stage stage;

    private Label loadingLabel;

    /**
     * Effects are loaded whole in create and played by soundMachine only while isSound is true;
     * dispose releases each of the ten.
     */
    private Sound soundSwish;
    private Sound soundGood;
    private Sound soundBad;
    private Sound soundHelpOn;
    private Sound soundHelpOff;
    private Sound soundDin0;
    private Sound soundDin1;
    private Sound soundFanfar;
    private Sound soundMagic;
    private Sound sound17;

    /**
     * At most one streamed track exists at a time, because soundMachine stops and disposes the
     * previous one before handling any new situation.
     */
    private Music current;

    @Override
    public void create() {
        // Glyph set baked into every generated font: Latin, Cyrillic with ё/Ё, digits,
        // punctuation, guillemets, a dash, a bullet and several Unicode space and zero-width
        // characters. Text using a character outside this set has no glyph to draw.
        String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZабвгдеёжзийклмнопрстуфхцчшщъыьэюяАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ0123456789][_!$%#@|\\/?-+=()*&.:;,{}\"´`'<>«»—•áóé\u2004\u2005\u2006\u2009\u200A\u200B";
        // генератор шрифтов
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("463211.ttf"));
        // 1 шрифт
        FreeTypeFontGenerator.FreeTypeFontParameter mainParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
        mainParam.size = 64;
        mainParam.characters = FONT_CHARACTERS;
        mainParam.borderWidth = 0.25f;
        mainParam.borderColor= Color.GRAY;
        mainParam.minFilter = Texture.TextureFilter.MipMapLinearLinear;
        mainParam.magFilter = Texture.TextureFilter.Linear;
        // Mipmaps are needed here because the minification filter is MipMapLinearLinear.
        mainParam.genMipMaps = true;
        // Mipmaps are generated so the MipMapLinearLinear filter can be used when text is scaled
        // down.
        fontMain = generator.generateFont(mainParam);
        // A line height of 60 against a size of 64 packs multi-line text slightly tighter than the
        // generated default.
        fontMain.getData().setLineHeight(60f);
        // 2 шрифт
        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("russoone.ttf"));
        //шрифт для вывода письма
        mainParam.size = 80;
        // Reuses the same parameter object with only the size changed to 80. This font therefore
        // keeps the 0.25 gray border, the mipmap filters and the glyph set, but its line height
        // stays at the generated default.
        fontLetter = generator.generateFont(mainParam);
        // 3 шрифт, для хелпера
        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("arial.ttf"));
        // A fresh parameter object, so the help font gets no border and no mipmaps, only linear
        // filtering.
        FreeTypeFontGenerator.FreeTypeFontParameter helpParam = new FreeTypeFontGenerator.FreeTypeFontParameter();
        helpParam.characters = FONT_CHARACTERS;
        helpParam.size = 34;
        helpParam.minFilter = Texture.TextureFilter.Linear;
        helpParam.magFilter = Texture.TextureFilter.Linear;
        helpParam.kerning = false;
        fontHelp = generator.generateFont(helpParam);
        // Overriding the generated ascent and descent changes the vertical spacing that layouts
        // compute for this font.
        fontHelp.getData().ascent = 0;
        fontHelp.getData().descent = -18;
        generator.dispose();

        //инициализация AssetManager
        manager = new AssetManager();
        // Only queues the atlas; nothing is loaded until render calls manager.update, so
        // Poet.atlas stays null until then.
        manager.load("poet.pack", TextureAtlas.class);

        //инициализация звуков
        soundSwish = Gdx.audio.newSound(Gdx.files.internal("swish.mp3"));
        soundGood = Gdx.audio.newSound(Gdx.files.internal("good.mp3"));
        soundBad = Gdx.audio.newSound(Gdx.files.internal("bad.mp3"));
        soundHelpOn = Gdx.audio.newSound(Gdx.files.internal("helpOn.mp3"));
        soundHelpOff = Gdx.audio.newSound(Gdx.files.internal("helpOff.mp3"));
        soundDin0 = Gdx.audio.newSound(Gdx.files.internal("din0.mp3"));
        soundDin1 = Gdx.audio.newSound(Gdx.files.internal("din1.mp3"));
        soundFanfar = Gdx.audio.newSound(Gdx.files.internal("fanfar.mp3"));
        soundMagic = Gdx.audio.newSound(Gdx.files.internal("magic.mp3"));
        sound17 = Gdx.audio.newSound(Gdx.files.internal("tone17.mp3"));

        // заполняем данными каждую личность
        persona.add(new Persona("Владимир", "Высоцкий", "portret-vysotsky", 3, "Советский поэт, писатель, актёр театра и кино,\nавтор-исполнитель более 700 песен."));
        // The fourth argument becomes countPortret (read by getCount) and the fifth becomes info,
        // whose \n characters break the text into lines.
        persona.add(new Persona("Александр", "Грибоедов", "portret-griboedov", 3, "Русский дипломат, поэт, драматург,\nпианист и композитор.\nДворянин. Статский советник.\u00A0"));
        persona.add(new Persona("Николай", "Гумилёв", "portret-gumilev", 3, "Русский поэт Серебряного века, переводчик,\nлитературный критик, путешественник, боевой офицер."));
        persona.add(new Persona("Сергей", "Есенин", "portret-esenin", 5, "Русский поэт, представитель\nновокрестьянской поэзии и лирики"));
        persona.add(new Persona("Михаил", "Лермонтов", "portret-lermontov", 3, "Русский поэт, прозаик, драматург, художник,\nофицер гвардейского гусарского полка.\nМногие из его стихов стали народными песнями."));
        persona.add(new Persona("Самуил", "Маршак", "portret-marshak", 3, "Русский советский поэт, драматург, талантливый переводчик,\nлитературный критик, создатель детского театра и\nруководитель книжных издательств."));
        persona.add(new Persona("Николай", "Некрасов", "portret-nekras", 4, "Классик русской литературы, русский поэт и\nписатель, редактор литературных журналов.\nИспользуя разговорную речь, значительно\nрасширил диапазон русской поэзии. "));
        persona.add(new Persona("Александр", "Пушкин", "portret-pushkin", 4, "Величайший национальный русский поэт,\nдраматург и прозаик. Является создателем\nсовременного русского литературного языка."));
        persona.add(new Persona("Роберт", "Рождественский", "portret-rozh", 3, "Советский поэт, переводчик, телеведущий,\nавтор слов более 170 популярных песен.\nСоставитель первой изданной в СССР книги\nстихов Высоцкого «Нерв»."));
        persona.add(new Persona("Фёдор", "Тютчев", "portret-tyutchev", 4, "Русский поэт, дипломат, публицист,\nчлен-корреспондент Петербургской Академии Наук,\nдействительный статский советник,\nпредседатель комитета иностранной цензуры."));
        persona.add(new Persona("Александр", "Твардовский", "portret-tvardovsky", 3, "Советский писатель и поэт, военный корреспондент,\nподполковник."));
        persona.add(new Persona("Афанасий", "Фет", "portret-fet", 3, "Русский поэт-лирик, переводчик, мемуарист, член-\nкорреспондент Петербургской Академии Наук"));
        persona.add(new Persona("Александр", "Блок", "portret-block", 3, "Русский советский поэт,\nклассик русской литературы XX столетия."));
        persona.add(new Persona("Расул", "Гамзатов", "portret-gamzatov", 5, "Советский и российский поэт, публицист\nи политический деятель."));
        persona.add(new Persona("Борис", "Пастернак", "portret-pasternak", 3, "Русский писатель и поэт."));
        persona.add(new Persona("Иван", "Крылов", "portret-krylov", 3, "Русский публицист, поэт, баснописец, издатель\nсатирико-просветительских журналов. Автор 236 басен."));
        persona.add(new Persona("Иван", "Бунин", "portret-bunin", 3, "Русский писатель, поэт, почётный академик\nПетербургской академии наук, первый русский\nлауреат Нобелевской премии по литературе."));
        persona.add(new Persona("Анна", "Ахматова", "portret-ahmatova", 4, "Русская поэтесса, переводчица и литературовед."));
        persona.add(new Persona("Владимир", "Маяковский", "portret-mayak", 4, "Русский советский поэт, драматург,\nкиносценарист, кинорежиссёр, киноактёр,\nхудожник, редактор журналов."));

        // FitViewport keeps the 1920x1200 virtual area at its aspect ratio, letterboxing as
        // needed.
        stage = new Stage(new FitViewport(1920,1200));
        Label.LabelStyle style = new Label.LabelStyle(fontLetter, Color.valueOf("44310eFF"));
        loadingLabel = new Label("Идёт загрузка:  ", style);
        // Bounds cover the whole virtual area, so center alignment puts the text in the middle of
        // the screen.
        loadingLabel.setBounds(0, 0, 1920, 1200);
        loadingLabel.setAlignment(Align.center);
        stage.addActor(loadingLabel);
    }

    // Ситуации для запуска звуков
    public enum Situations {
        letterOk,
        letterBad,
        dragPortretOk,
        dragPortretBad,
        portretOn,
        portretOff,
        buttonPoet,
        buttonSchool,
        fromQtoAnswer,
        next,
        theEnd,
        introSpeech,
        fromIntroToMenu,
        /**
         * Has no case in soundMachine, so passing it only stops and disposes the current track;
         * dispose uses it for that purpose.
         */
        stop
    }

    //запуск звуков в зависимости от ситуации
    public void soundMachine(Situations sit){
        // Runs on every call, so any situation, even a short effect, cuts off a playing intro
        // track.
        if(current != null){
            current.stop();
            current.dispose();
        }
        current = null;

        switch (sit){
            case letterOk:
                if(isSound) soundSwish.play();
                break;
            // Two situations share one effect; dragPortretOk and fromQtoAnswer likewise both play
            // soundGood at 0.7 volume.
            case letterBad: case dragPortretBad:
                if(isSound) soundBad.play();
                break;
            case dragPortretOk:
                if(isSound) soundGood.play(0.7f);
                break;
            case portretOn:
                if(isSound) soundHelpOn.play();
                break;
            case portretOff:
                if(isSound) soundHelpOff.play();
                break;
            case buttonPoet:
                if(isSound) soundDin0.play();
                break;
            case buttonSchool:
                if(isSound) soundDin1.play();
                break;
            case fromQtoAnswer:
                if(isSound) soundGood.play(0.7f);
                break;
            case next:
                if(isSound) soundMagic.play();
                break;
            case theEnd:
                if(isSound) soundFanfar.play(0.5f);
                break;
            case introSpeech:
                // MathUtils.random(33) is inclusive, giving poema_0.mp3 through poema_33.mp3, 34
                // files in all. The track is created even when sound is off and is muted by volume
                // below, so a later setSoundEnable(true) makes it audible.
                current = Gdx.audio.newMusic(Gdx.files.internal("poema_" + MathUtils.random(33) + ".mp3"));
                if(isSound) soundGood.play(0.3f);
                break;
            case fromIntroToMenu:
                if(isSound) sound17.play(0.3f);
                break;
        }



        // Only introSpeech assigns current, so every other situation ends here after its effect.
        if(current == null) return;
        if(isSound) {
            current.setVolume(1);
        } else current.setVolume(0);
        current.play();
        // Releases the stream when the track ends on its own; current keeps pointing at it until
        // the next soundMachine call.
        current.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(Music music) {
                current.dispose();
            }
        });
    }

    //включение\отключение звука
    public void setSoundEnable(boolean isOn){
        // Effects check isSound only when they start, so ones already playing are not cut. The
        // music volume changes immediately.
        isSound = isOn;
        if(isOn){
            if(current != null) current.setVolume(1);
        } else {
            if(current != null) current.setVolume(0);
        }
    }

    //получить статус, включены ли звуки
    public boolean isSoundEnable(){
        return isSound;
    }

    @Override
    public void render() {
        // Renders the active screen; before setScreen is called there is none, so the loading
        // block below draws the whole frame.
        super.render();
        if(!isReady){
            // Each call does a slice of loading work and returns true once the queue is empty.
            if(manager.update()) { //update returns true when everything has been loaded
                isReady=true;
                atlas = manager.get("poet.pack", TextureAtlas.class);
                // The new screen is set after super.render has run for this frame, so this frame
                // still shows the loading label. From the next frame on, only the screen renders.
                setScreen(new ScreenIntro(this));
            }
            // Shows the number of assets still queued or loading, here counting down from 1.
            loadingLabel.setText("Идёт загрузка: " + manager.getQueuedAssets());

            // Clears to white because nothing else draws behind the label while no screen is set.
            Gdx.gl.glClearColor(1, 1, 1, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            stage.act(Gdx.graphics.getDeltaTime());
            stage.draw();
        }
    }

    @Override
    public void dispose() {
        // Lets Game hide the current screen before the shared resources it may use are released.
        super.dispose();
        soundMachine(Situations.stop);
        stage.dispose();
        fontMain.dispose();
        fontLetter.dispose();
        fontHelp.dispose();
        soundSwish.dispose();
        soundGood.dispose();
        soundBad.dispose();
        soundDin0.dispose();
        soundDin1.dispose();
        soundHelpOn.dispose();
        soundHelpOff.dispose();
        soundFanfar.dispose();
        soundMagic.dispose();
        sound17.dispose();
        // Disposing the manager also releases the atlas it loaded, which is why the atlas is not
        // disposed separately.
        manager.dispose();
    }

    //класс с информацией по каждой личности
    public class Persona{
        /**
         * An inner (non-static) class, so each instance also holds a reference to the Poet that
         * created it.
         */
        private String iName;
        private String fName;
        private String pName;
        private String info;
        private int countPortret;

        /**
         * Parameter order differs from field order: count comes before info.
         */
        public Persona(String iName, String fName, String pName, int count, String info){
            this.iName = iName;
            this.fName = fName;
            this.pName = pName;
            countPortret = count;
            this.info = info;
        }

        public String getIName(){
            return iName;
        }

        public String getFName(){
            return fName;
        }

        public String getPName(){
            return  pName;
        }

        /**
         * Returns the per-person value passed as the fourth constructor argument.
         */
        public int getCount(){
            return  countPortret;
        }
        public String getInfo(){
            return  info;
        }
    }
}
