<!DOCTYPE html>
<!-- Stand-in for the privacy page at Brarano_Const.PRIVACY_POLICY, served by stubs/server. -->
<html>
<head><title>Privacy Policy</title></head>
<body>
<h1>Privacy Policy</h1>
<p>This page stands in for the privacy policy of XX Video Status.</p>
</body>
</html>
