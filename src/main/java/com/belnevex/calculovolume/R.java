package com.belnevex.calculovolume;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_scale = 2130771980;
        public static final int animation = 2130771981;
        public static final int bounce = 2130771982;

        private anim() {
        }
    }

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int preloaded_fonts = 2130903043;
        public static final int unidades_cubo = 2130903044;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int cinza = 2131099698;
        public static final int colorAccent = 2131099699;
        public static final int colorPrimary = 2131099700;
        public static final int colorPrimaryDark = 2131099701;
        public static final int colorText = 2131099702;
        public static final int planodefundo = 2131100387;
        public static final int purple_200 = 2131100396;
        public static final int purple_500 = 2131100397;
        public static final int purple_700 = 2131100398;
        public static final int teal_200 = 2131100411;
        public static final int teal_700 = 2131100412;
        public static final int trasnparente = 2131100415;
        public static final int white = 2131100416;

        private color() {
        }
    }

    public static final class dimen {
        public static final int largura_edit = 2131166103;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int borda = 2131230844;
        public static final int borda_edit = 2131230845;
        public static final int borda_menu = 2131230846;
        public static final int borda_spinner = 2131230847;
        public static final int calota_esferica = 2131230856;
        public static final int cilindro = 2131230857;
        public static final int cone = 2131230877;
        public static final int cubo = 2131230878;
        public static final int emoji1 = 2131230884;
        public static final int emoji2 = 2131230885;
        public static final int emoji3 = 2131230886;
        public static final int emoji4 = 2131230887;
        public static final int emoji5 = 2131230888;
        public static final int emoji6 = 2131230889;
        public static final int esfera = 2131230890;
        public static final int fundo = 2131230891;
        public static final int gradientbutton1 = 2131230894;
        public static final int ic_estrela_cheia = 2131230898;
        public static final int ic_estrela_vazia = 2131230899;
        public static final int ic_help = 2131230900;
        public static final int ic_launcher_background = 2131230902;
        public static final int ic_launcher_foreground = 2131230903;
        public static final int paralelepipedo = 2131230983;
        public static final int piramide = 2131230984;
        public static final int piramidetriangular = 2131230985;
        public static final int prisma_triangular = 2131230986;
        public static final int trocodecone = 2131230990;

        private drawable() {
        }
    }

    public static final class font {
        public static final int architects_daughter = 2131296256;
        public static final int caveat_brush = 2131296257;
        public static final int eater = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static final int CilindroSpinner = 2131361796;
        public static final int EsferaSpinner = 2131361797;
        public static final int ParalelepipedoSpinner = 2131361801;
        public static final int PiramideSpinner = 2131361802;
        public static final int PiramideTriangularSpinner = 2131361803;
        public static final int Spinner = 2131361809;
        public static final int adView = 2131361868;
        public static final int ajuda = 2131361872;
        public static final int avaliar = 2131361889;
        public static final int btnCalcular = 2131361906;
        public static final int btnCalcularCilindro = 2131361907;
        public static final int btnCalcularCone = 2131361908;
        public static final int btnCalcularEsfera = 2131361909;
        public static final int btnCalcularParalelepipedo = 2131361910;
        public static final int btnCalcularPiramide = 2131361911;
        public static final int btnCalcularPiramideTriangular = 2131361912;
        public static final int btnCalcularTroncoCone = 2131361913;
        public static final int btnCubo = 2131361914;
        public static final int btnDialogOK = 2131361915;
        public static final int btnLimpar = 2131361916;
        public static final int btnLimparCilindro = 2131361917;
        public static final int btnLimparCone = 2131361918;
        public static final int btnLimparParalelepipedo = 2131361919;
        public static final int btnLimparPiramide = 2131361920;
        public static final int btnLimparPiramideTriangular = 2131361921;
        public static final int btnLimparTroncoCone = 2131361922;
        public static final int btnMenuCilindro = 2131361923;
        public static final int btnMenuCone = 2131361924;
        public static final int btnMenuCubo = 2131361925;
        public static final int btnMenuEsfera = 2131361926;
        public static final int btnMenuParalelepipedo = 2131361927;
        public static final int btnMenuPiramide = 2131361928;
        public static final int btnMenuPiramideTriangular = 2131361929;
        public static final int btnMenuPrismaTriangular = 2131361930;
        public static final int btnMenuSegmentoEsferico = 2131361931;
        public static final int btnMenuTroncodeCone = 2131361932;
        public static final int btn_Avaliar = 2131361933;
        public static final int btnteste = 2131361934;
        public static final int chkDados = 2131361950;
        public static final int coneSpinner = 2131361960;
        public static final int configuracao = 2131361961;
        public static final int configuracao_btnCancelar = 2131361962;
        public static final int configuracao_btnSalvar = 2131361963;
        public static final int configuracao_spinner = 2131361964;
        public static final int cuboSpinner = 2131361976;
        public static final int edtteste = 2131362017;
        public static final int imgDialog = 2131362069;
        public static final int img_1_estrela = 2131362070;
        public static final int img_2_estrela = 2131362071;
        public static final int img_3_estrela = 2131362072;
        public static final int img_4_estrela = 2131362073;
        public static final int img_5_estrela = 2131362074;
        public static final int img_emoji = 2131362075;
        public static final int lyt_anuncioBanner = 2131362097;
        public static final int maisaplicativos = 2131362099;
        public static final int notas = 2131362174;
        public static final int politica = 2131362196;
        public static final int sobre = 2131362263;
        public static final int spinnerUnidade = 2131362267;
        public static final int textNotas = 2131362306;
        public static final int troncoconeSpinner = 2131362336;
        public static final int txtAltura = 2131362337;
        public static final int txtCilindroAltura = 2131362338;
        public static final int txtCilindroLitros = 2131362339;
        public static final int txtCilindroPassoPasso = 2131362340;
        public static final int txtCilindroRaio = 2131362341;
        public static final int txtCilindroResultado = 2131362342;
        public static final int txtConeLitros = 2131362343;
        public static final int txtConePassoPasso = 2131362344;
        public static final int txtConeResultado = 2131362345;
        public static final int txtCone_H = 2131362346;
        public static final int txtCone_R = 2131362347;
        public static final int txtCuboAresta = 2131362348;
        public static final int txtCuboLitros = 2131362349;
        public static final int txtCuboPassoPasso = 2131362350;
        public static final int txtCuboResultado = 2131362351;
        public static final int txtDialogTitulo = 2131362352;
        public static final int txtEsferaLitros = 2131362353;
        public static final int txtEsferaPassoPasso = 2131362354;
        public static final int txtEsferaRaio = 2131362355;
        public static final int txtEsferaResultado = 2131362356;
        public static final int txtLitros = 2131362357;
        public static final int txtNotas = 2131362358;
        public static final int txtParalelepipedoLitros = 2131362359;
        public static final int txtParalelepipedoPassoPasso = 2131362360;
        public static final int txtParalelepipedoResultado = 2131362361;
        public static final int txtParalelepipedo_A = 2131362362;
        public static final int txtParalelepipedo_B = 2131362363;
        public static final int txtParalelepipedo_C = 2131362364;
        public static final int txtPassoPasso = 2131362365;
        public static final int txtPiramideLitros = 2131362366;
        public static final int txtPiramidePassoPasso = 2131362367;
        public static final int txtPiramideResultado = 2131362368;
        public static final int txtPiramideTriangularLitros = 2131362369;
        public static final int txtPiramideTriangularPassoPasso = 2131362370;
        public static final int txtPiramideTriangularResultado = 2131362371;
        public static final int txtPiramideTriangular_A = 2131362372;
        public static final int txtPiramide_A = 2131362373;
        public static final int txtPiramide_H = 2131362374;
        public static final int txtRaio = 2131362375;
        public static final int txtResultado = 2131362376;
        public static final int txtTroncoConeLitros = 2131362377;
        public static final int txtTroncoConePassoPasso = 2131362378;
        public static final int txtTroncoConeResultado = 2131362379;
        public static final int txtTroncoCone_H = 2131362380;
        public static final int txtTroncoCone_R_maior = 2131362381;
        public static final int txtTroncoCone_R_menor = 2131362382;
        public static final int txt_A = 2131362383;
        public static final int txt_H = 2131362384;
        public static final int txt_texto1 = 2131362385;
        public static final int txt_texto2 = 2131362386;
        public static final int txtteste = 2131362387;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_avaliar = 2131558428;
        public static final int activity_calota_esferico = 2131558429;
        public static final int activity_cilindro = 2131558430;
        public static final int activity_cone = 2131558431;
        public static final int activity_configuracao = 2131558432;
        public static final int activity_cubo = 2131558433;
        public static final int activity_esfera = 2131558434;
        public static final int activity_notas = 2131558435;
        public static final int activity_paralelepipedo = 2131558436;
        public static final int activity_piramide = 2131558437;
        public static final int activity_piramide_triangular = 2131558438;
        public static final int activity_principal = 2131558439;
        public static final int activity_prisma_triangular = 2131558440;
        public static final int activity_sobre = 2131558441;
        public static final int activity_tronco_cone = 2131558442;
        public static final int layout_anuncio = 2131558463;
        public static final int notas = 2131558515;
        public static final int spinner_custom = 2131558527;
        public static final int spinner_custom_dropdown = 2131558528;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886108;
        public static final int cubo = 2131886139;
        public static final int help = 2131886148;
        public static final int notas = 2131886254;
        public static final int paralelepipedo = 2131886265;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogAnimation = 2131951900;
        public static final int Theme_CalculoVolume = 2131952153;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }
}
